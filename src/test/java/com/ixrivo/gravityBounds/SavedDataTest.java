/*
 * Checks how saved data is mirrored between the shared preference files and the private ones at
 * start. It also checks how each settings class merges a pair of Preferences by its own rule.
 * Values stored under string keys pass through cryptKey, so the test applies cryptKey to keys and
 * values before writing or comparing them.
 */
package com.ixrivo.gravityBounds;

import static com.ixrivo.gravityBounds.ActivityDriver.prefs;
import static com.ixrivo.gravityBoundsCore.Utils.cryptKey;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Score;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.Stats;
import com.ixrivo.gravityBoundsCore.StoreSettings;

@RunWith(RobolectricTestRunner.class)
public class SavedDataTest {
	/**
	 * A purchased store entry holds cryptKey of the state name, so this is the value compared on
	 * either side.
	 */
	private static final String PURCHASED = cryptKey("PURCHASED");

	@Test
	public void startMirrorsTheSavedDataBetweenTheSharedAndPrivateFiles() {
		// Ce que l'edition complete a laisse dans les fichiers partages...
		prefs("GravityBounds\\shared-settings-gb").edit().putInt("language", Language.LANGUAGE_FRA).commit();
		prefs("GravityBounds\\shared-scores-gb").edit().putString(cryptKey("level0-1"), cryptKey("3")).commit();
		prefs("GravityBounds\\shared-stats-gb").edit().putString(cryptKey(Stats.NB_BLUE_BALL_EXPLODED), cryptKey("42")).commit();
		prefs("GravityBounds\\shared-skinsettings-gb").edit().putBoolean("ballskin57", true).commit();
		prefs("GravityBounds\\shared-store-gb").edit().putString(cryptKey("skin_18"), PURCHASED).commit();
		prefs("GravityBounds\\shared-setting-gb").edit().putBoolean("gbcodego habs go", true).commit();
		// ... et ce que seuls les fichiers prives ont.
		prefs("GravityBounds\\ssetting-gb-full").edit().putBoolean("objectskin59", true).commit();
		prefs("GravityBounds\\store-gb-full").edit().putString(cryptKey("skin_59"), PURCHASED).commit();
		prefs("GravityBounds\\settings-gb-full").edit().putBoolean("gbcodemnet2012", true).commit();

		// Starting the activity runs the mirroring; every assertion below reads the files or
		// statics after it.
		ActivityDriver driver = ActivityDriver.start();
		// The language saved only in the shared file must take effect, so the Play button shows
		// its French text.
		assertEquals("Jouer", ((Button)driver.named("btnPlay")).getText());
		assertEquals(3, Score.getScore(0, 1));
		assertEquals(cryptKey("42"), prefs("GravityBounds\\stats-gb-full").getString(cryptKey(Stats.NB_BLUE_BALL_EXPLODED), null));
		assertTrue(prefs("GravityBounds\\ssetting-gb-full").getBoolean("ballskin57", false));
		assertTrue(StoreSettings.getIsSkinPurchased(18));
		// Skins 62 and 61 are written nowhere above, so their unlocks must follow from what start
		// derives from the data written.
		assertTrue(SkinSettings.getIsBallSkinUnlocked(62));
		assertTrue(prefs("GravityBounds\\settings-gb-full").getBoolean("gbcodego habs go", false));

		assertTrue(prefs("GravityBounds\\shared-skinsettings-gb").getBoolean("objectskin59", false));
		assertEquals(PURCHASED, prefs("GravityBounds\\shared-store-gb").getString(cryptKey("skin_59"), null));
		assertTrue(prefs("GravityBounds\\shared-setting-gb").getBoolean("gbcodemnet2012", false));
		// A code key that neither file held must not appear in the shared file after start.
		assertFalse(prefs("GravityBounds\\shared-setting-gb").contains("gbcodeindiegogo"));
		assertTrue(SkinSettings.getIsObjectSkinUnlocked(61));
	}

	@Test
	public void eachClassMirrorsByItsOwnRule() {
		// Two fresh Android preference files are wrapped as libGDX Preferences, so each
		// synchronizePreferences call is tested alone, without starting the game.
		Preferences priv = new AndroidPreferences(prefs("private")), shared = new AndroidPreferences(prefs("shared"));
		// Settings : la valeur partagee l'emporte ; sinon la privee, ou le defaut, est copiee.
		shared.putBoolean("soundEnabled", false);
		priv.putBoolean("soundEnabled", true);
		priv.putBoolean("musicEnabled", false);
		Settings.synchronizePreferences(priv, shared);
		assertFalse(priv.getBoolean("soundEnabled", true));
		assertFalse(shared.getBoolean("musicEnabled", true));
		// arrowsEnabled was set on neither side, so its default, true, is written to the shared
		// file.
		assertTrue(shared.getBoolean("arrowsEnabled", false));

		// Score : la meilleure medaille l'emporte, d'un cote comme de l'autre.
		shared.putString(cryptKey("level0-1"), cryptKey("2"));
		priv.putString(cryptKey("level0-1"), cryptKey("3"));
		shared.putString(cryptKey("level1-4"), cryptKey("4"));
		Score.synchronizePreferences(priv, shared);
		assertEquals(cryptKey("3"), shared.getString(cryptKey("level0-1")));
		// Medals merge per level by the better value. level0-1 takes 3 from the private side over
		// the shared 2. level1-4, held only in shared, is copied to private as 4.
		assertEquals(cryptKey("4"), priv.getString(cryptKey("level1-4")));

		// SkinSettings : un deblocage d'un cote passe de l'autre, un false n'efface rien.
		shared.putBoolean("ballskin1", true);
		priv.putBoolean("ballskin1", false);
		priv.putBoolean("tileskin18", true);
		SkinSettings.synchronizePreferences(priv, shared);
		assertTrue(priv.getBoolean("ballskin1", false));
		// A true on either side wins. The shared true for ballskin1 overrides the private false,
		// and tileskin18, true only in private, reaches shared.
		assertTrue(shared.getBoolean("tileskin18", false));

		// StoreSettings : un etat autre que disponible passe de l'autre cote, le partage d'abord.
		shared.putString(cryptKey("skin_57"), PURCHASED);
		priv.putString(cryptKey("skin_57"), cryptKey("REFUNDED"));
		priv.putString(cryptKey("skin_19"), PURCHASED);
		StoreSettings.synchronizePreferences(priv, shared);
		// Both sides hold a non-available state for skin_57, and the shared PURCHASED overwrites
		// the private REFUNDED.
		assertEquals(PURCHASED, priv.getString(cryptKey("skin_57")));
		assertEquals(PURCHASED, shared.getString(cryptKey("skin_19")));
	}
}
