/*
 * Starts the app under Robolectric as the demo build with medals stored on every level of the
 * first five difficulties, then checks that the demo still hides a difficulty, object and tile
 * skins, and achievements that those medals or counts would otherwise open.
 */
package com.ixrivo.gravityBounds;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;

import com.ixrivo.gravityBoundsCore.DesktopDriver;
import com.ixrivo.gravityBoundsCore.Achievements;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.Utils;
import com.ixrivo.gravityBoundsCore.view.MainMenuScreen;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {
	@Test
	public void startShowsTheMainMenuAndTheDemoLimitsHold() {
		// Une medaille a chaque niveau des cinq premieres difficultes : Mind blown et les onglets bombe et noir s'ouvriraient.
		SharedPreferences.Editor scores = ActivityDriver.prefs("GravityBounds\\scores-gb-full").edit();
		// Five difficulties of twenty levels each give 100 entries, key and value passed through
		// Utils.cryptKey as the game stores them.
		for (int difficulty = 0; difficulty < 5; difficulty++)
			for (int level = 1; level <= 20; level++)
				scores.putString(Utils.cryptKey("level" + difficulty + "-" + level), Utils.cryptKey("1"));
		// Committed before the activity starts, so the game reads these scores at launch.
		scores.commit();

		ActivityDriver driver = ActivityDriver.start();
		assertTrue(driver.screen() instanceof MainMenuScreen);
		// The billing service and purchase database are created at startup even in the demo.
		assertNotNull(driver.activity.m_billingService);
		assertNotNull(driver.activity.m_purchaseDatabase);
		assertTrue(GravityBounds.prefs.getIsDemo());

		driver.tap("Play");
		assertTrue(DesktopDriver.shown(driver.buttons("Headache").get(0)));
		// Mind blown stays hidden although every level before it has a medal.
		assertFalse(DesktopDriver.shown(driver.buttons("Mind blown").get(0)));
		driver.back();

		driver.tapInPanel("btnAchievementsIcon", "btnStockRoom");
		driver.tap("Objects");
		driver.frames(30);
		assertFalse(driver.buttons("Boulder").isEmpty());
		assertTrue(driver.buttons("Bomb").isEmpty());
		driver.back();
		driver.tapInPanel("btnAchievementsIcon", "btnStockRoom");
		driver.tap("Tiles");
		driver.frames(30);
		assertFalse(driver.buttons("Blue").isEmpty());
		assertTrue(driver.buttons("Black").isEmpty());

		// Seuls les succes de la demo se gagnent : 57 (150 balles bleues) oui, 1 (six balles bleues d'un coup) non.
		Achievements.getInstance().setNbBlueBallExploded(150);
		Achievements.getInstance().setIsSixBlueBallsExplosion(true);
		// Both conditions are set, so only the demo restriction separates skin 57 from skin 1.
		assertTrue(SkinSettings.getIsBallSkinUnlocked(57));
		assertFalse(SkinSettings.getIsBallSkinUnlocked(1));
	}
}
