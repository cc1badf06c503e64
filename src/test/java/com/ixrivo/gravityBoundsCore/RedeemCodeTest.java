package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class RedeemCodeTest {
	private DesktopDriver game = DesktopDriver.fresh();

	private void openPanel(String button) {
		game.tap(game.named("btnAchievementsIcon"));
		game.frames(60);
		game.tap(game.named(button));
	}

	/** Types a code on the code screen and taps Verify: whether the message has this title; Ok closes it. */
	private boolean says(String code, String titleKey) {
		game.tap(game.actors(a -> a instanceof TextField).get(0));
		game.type(code);
		game.tap("Verify");
		boolean says = game.texts().contains(Language.getExp(titleKey));
		game.tap("Ok");
		return says;
	}

	/** What the stock room lists for the boulders, from the main menu and back. */
	private Set<String> stockRoomBoulders() {
		openPanel("btnStockRoom");
		game.tap("Objects");
		game.frames(30);
		Set<String> listed = game.browse();
		game.back();
		return listed;
	}

	@Test
	public void aCodeUnlocksItsSkinOnceAndItStaysAfterARestart() {
		openPanel("btnRedeemCode");
		assertTrue(says("mNeT2012", "CodeMNetTitle"));
		assertTrue(says("MNET2012", "CodeAlreadyRedeemedTitle"));
		assertTrue(says("mnet2013", "CodeInvalidTitle"));
		game.type("\b\b\b\b\b\b\b\b");
		assertTrue(says("", "CodeInvalidTitle"));
		game.back();
		assertTrue(stockRoomBoulders().contains(Language.getExp("BoulderMnet")));

		game = DesktopDriver.start();
		assertTrue(stockRoomBoulders().contains(Language.getExp("BoulderMnet")));
	}
}
