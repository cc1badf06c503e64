/*
 * Checks on the desktop build that Play and each button on the main menu's two side panels open
 * the expected screen, and that BACK returns to the main menu from each one.
 */
package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.view.DifficultyScreen;
import com.ixrivo.gravityBoundsCore.view.HelpScreen;
import com.ixrivo.gravityBoundsCore.view.MainMenuScreen;
import com.ixrivo.gravityBoundsCore.view.OptionScreen;
import com.ixrivo.gravityBoundsCore.view.RedeemCodeScreen;
import com.ixrivo.gravityBoundsCore.view.StockRoomPrincipal;
import com.ixrivo.gravityBoundsCore.view.StoreScreen;

public class MainMenuTest {
	private DesktopDriver game = DesktopDriver.fresh();

	/** Opens a panel of the main menu by its icon, taps one of its buttons, and comes back by BACK. */
	private Screen openFromPanel(String icon, String button) {
		// The 60 frames let the panel slide in before its button is tapped. The opened screen is
		// captured before BACK replaces it.
		game.tap(game.named(icon));
		game.frames(60);
		game.tap(game.named(button));
		Screen opened = game.screen();
		game.back();
		assertTrue(game.screen() instanceof MainMenuScreen);
		return opened;
	}

	@Test
	public void playAndThePanelsOpenTheirScreens() {
		game.tap("Play");
		assertTrue(game.screen() instanceof DifficultyScreen);
		game.back();
		assertTrue(game.screen() instanceof MainMenuScreen);

		assertTrue(openFromPanel("btnOptionsIcon", "btnInfo") instanceof HelpScreen);
		assertTrue(openFromPanel("btnOptionsIcon", "btnOptions") instanceof OptionScreen);
		assertTrue(openFromPanel("btnAchievementsIcon", "btnAchievements") instanceof StoreScreen);
		assertTrue(openFromPanel("btnAchievementsIcon", "btnStockRoom") instanceof StockRoomPrincipal);
		assertTrue(openFromPanel("btnAchievementsIcon", "btnRedeemCode") instanceof RedeemCodeScreen);
	}

	@Test
	public void thePanelArrowClosesTheLeftPanel() {
		game.tap(game.named("btnOptionsIcon"));
		game.frames(60);
		// The button's y is read while the panel is open. Closing the panel must lower that y and
		// push the button's stage centre below the bottom edge.
		float shownY = game.named("btnInfo").y;
		game.tap(game.named("imgBack").parent);
		game.frames(60);
		assertTrue(game.named("btnInfo").y < shownY);
		assertTrue(DesktopDriver.stageY(game.named("btnInfo")) < 0);
	}
}
