/*
 * Drives the Android activity through Robolectric and checks which ad sections are loaded, read
 * from the messages logged under the AdController tag. One section is loaded at start, and a
 * second only when BACK leaves the main menu. The test also wins levels until the rating panel's
 * Ok button shows, then checks that Ok starts a view intent and records the vote.
 */
package com.ixrivo.gravityBounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;

import com.ixrivo.gravityBoundsCore.DesktopDriver;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.framework.LevelButton;
import com.ixrivo.gravityBoundsCore.view.MainMenuScreen;

@RunWith(RobolectricTestRunner.class)
public class AdsExitTest {
	/**
	 * Takes each log item's message in logging order, so the assertions compare the exact sequence
	 * of ad loads, duplicates included.
	 */
	private static List<String> adsAsked() {
		ArrayList<String> asked = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdController"))
			asked.add(item.msg);
		return asked;
	}

	@Test
	public void theBottomAdAtStartBackOnTheMenuExitsThroughTheExitAdAndRatingOpensTheMarket() {
		ActivityDriver driver = ActivityDriver.start();
		assertEquals(List.of("loadAd YOUR_BOTTOM_BIG_SECTION_ID"), adsAsked());

		// Apres une victoire, de temps en temps, le panneau de vote : son Ok ouvre le marche.
		driver.playFirstLevel();
		// The first pass always plays, because tries == 0 skips the check. Later passes stop as
		// soon as the Ok button is shown, and the loop is bounded at 40 wins.
		for (int tries = 0; tries < 40 && (tries == 0 || !DesktopDriver.shown(driver.buttons("Ok").get(0))); tries++) {
			if (tries > 0) {
				// Au niveau suivant, avant qu'il commence, BACK ramene aux niveaux
				driver.back();
				driver.tap(driver.actors(a -> a instanceof LevelButton).get(0));
				driver.tap(400, 240);
			}
			// The leftward swipe is the move expected to clear the level; the next-level button,
			// the parent of its image, is then tapped.
			driver.swipe(500, 240, 300, 240);
			driver.tap(driver.named("imgNextLevel").parent);
		}
		driver.tap("Ok");
		Intent market = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.ixrivo.gravityBounds", market.getDataString());
		assertTrue(Settings.getHasVoted());
		// Several actors may be named imgMainMenu, so only a shown one is taken, and its parent
		// button is tapped.
		driver.tap(driver.actors(a -> "imgMainMenu".equals(a.name) && DesktopDriver.shown(a)).get(0).parent);
		assertTrue(driver.screen() instanceof MainMenuScreen);

		// Les difficultes gardent BACK pour le jeu ; le menu principal le laisse a l'activite.
		driver.tap("Play");
		driver.back();
		assertTrue(driver.screen() instanceof MainMenuScreen);
		// The first BACK only leaves the difficulties: the activity must still be running, and no
		// exit ad may be loaded before the second BACK.
		assertFalse(driver.activity.isFinishing());
		driver.back();
		assertEquals(List.of("loadAd YOUR_BOTTOM_BIG_SECTION_ID", "loadAd YOUR_ON_EXIT_SECTION_ID"), adsAsked());
		assertTrue(driver.activity.isFinishing());
	}
}
