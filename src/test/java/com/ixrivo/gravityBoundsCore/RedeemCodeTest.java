/*
 * Drives the redeem-code screen through a DesktopDriver. A valid code, the same code in another
 * case and a wrong code each get their own message title. An empty field leaves both the shown
 * texts and the saved files unchanged. The redeemed boulder is listed in the stock room both
 * before and after a new start. The helpers end where they began: says() closes its message with
 * Ok, and stockRoomBoulders() goes back, so calls can follow one another.
 */
package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class RedeemCodeTest {
	private DesktopDriver game = DesktopDriver.fresh();

	/** Types a code on the code screen and taps Verify: whether the message has this title; Ok closes it. */
	private boolean says(String code, String titleKey) {
		// The first TextField on screen is taken as the code field and is tapped before typing so
		// the keys go to it.
		game.tap(game.actors(a -> a instanceof TextField).get(0));
		game.type(code);
		game.tap("Verify");
		// Read before Ok is tapped, while the message is still up.
		boolean says = game.texts().contains(Language.getExp(titleKey));
		game.tap("Ok");
		return says;
	}

	/** What the saved-data files hold. */
	private static List<String> saved() {
		List<String> saved = new ArrayList<String>();
		try {
			// Each entry is a file's name followed by its contents, so a change to either the name
			// or the bytes gives a different list.
			for (File file : new File(System.getProperty("user.home"), ".prefs").listFiles())
				saved.add(file.getName() + new String(Files.readAllBytes(file.toPath())));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Sorting makes the comparison independent of the order listFiles returns.
		Collections.sort(saved);
		return saved;
	}

	/** What the stock room lists for the boulders, from the main menu and back. */
	private Set<String> stockRoomBoulders() {
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		game.tap("Objects");
		Set<String> listed = game.browse();
		game.back();
		return listed;
	}

	@Test
	public void aCodeUnlocksItsSkinOnceAndItStaysAfterARestart() {
		game.fromPanel("btnAchievementsIcon", "btnRedeemCode");
		assertTrue(says("mNeT2012", "CodeMNetTitle"));
		// The code just redeemed, now in upper case: matching ignores case, and a second redeem
		// only gives the already-redeemed title.
		assertTrue(says("MNET2012", "CodeAlreadyRedeemedTitle"));
		assertTrue(says("mnet2013", "CodeInvalidTitle"));
		// Eight backspaces, one per character of the last code typed, empty the field. Verify on
		// an empty code must then change neither the screen nor the saved files.
		game.type("\b\b\b\b\b\b\b\b");
		Set<String> shown = game.texts();
		List<String> saved = saved();
		game.tap("Verify");
		assertEquals(shown, game.texts());
		assertEquals(saved, saved());
		game.back();
		assertTrue(stockRoomBoulders().contains(Language.getExp("BoulderMnet")));

		// A new start reloads from the saved files, so the boulder still being listed shows the
		// redeem was kept.
		game = DesktopDriver.start();
		assertTrue(stockRoomBoulders().contains(Language.getExp("BoulderMnet")));
	}
}
