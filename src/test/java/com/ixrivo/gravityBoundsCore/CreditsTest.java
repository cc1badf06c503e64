/*
 * Opens the credits from the info panel on the desktop build and checks that they give way to the
 * help screen, either by scrolling to their end or on BACK.
 */
package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ixrivo.gravityBoundsCore.view.CreditsScreen;
import com.ixrivo.gravityBoundsCore.view.HelpScreen;

public class CreditsTest {
	private DesktopDriver game = DesktopDriver.fresh();

	private void openCredits() {
		game.tap(game.named("btnOptionsIcon"));
		game.frames(60);
		game.tap(game.named("btnInfo"));
		game.tap("Credits");
		assertTrue(game.screen() instanceof CreditsScreen);
	}

	@Test
	public void theCreditsScrollToTheirEndThenHelpShows() {
		openCredits();
		int frames = 0;
		// The loop is bounded at 5000 frames. The count must exceed the screen height, which shows
		// the credits did not end early.
		while (game.screen() instanceof CreditsScreen && frames++ < 5000)
			game.frames(1);
		assertTrue(game.screen() instanceof HelpScreen);
		assertTrue("the credits scrolled for a while", frames > GravityBounds.ANDROID_HEIGHT);
	}

	@Test
	public void backLeavesTheCreditsForHelp() {
		openCredits();
		game.frames(30);
		game.back();
		assertTrue(game.screen() instanceof HelpScreen);
	}
}
