package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

import com.ixrivo.gravityBoundsCore.entity.ColoredBall;

public class StockRoomTest {
	private DesktopDriver game = DesktopDriver.fresh();

	private boolean shows(String key) {
		return game.texts().contains(Language.getExp(key));
	}

	@Test
	public void theTabsListTheUnlockedSkinsApplyEquipsAndTheGhostBoxComesWithAchievement17() {
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		assertFalse(shows("ActivateGhostMode"));
		game.tap("Balls");
		game.frames(30);
		assertFalse(shows("Green"));
		assertFalse(game.browse().contains(Language.getExp("BlueCyclop")));
		game.back();

		DesktopDriver.medals(0, Score.BRONZE_MEDAL);
		DesktopDriver.medals(5, Score.BRONZE_MEDAL);
		game = DesktopDriver.start();
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		game.tap("ActivateGhostMode");
		game.tap("Balls");
		game.frames(30);
		assertTrue(shows("Green") && !shows("Orange"));
		Set<String> listed = game.browse();
		assertTrue(listed.contains(Language.getExp("BlueCyclop")) && listed.contains(Language.getExp("Locked")));
		while (!shows("BlueCyclop"))
			game.tap(game.named("imgP").parent);
		game.tap("Apply");
		assertEquals(2, Settings.getBlueBallSkin());

		game = DesktopDriver.start();
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		assertTrue(game.button("ActivateGhostMode").isChecked && Settings.getGhostModeEnabled());
		game.tap("ActivateGhostMode");
		game.back();
		assertEquals(2, ((ColoredBall)game.play("Beginner", 2).world.ballList.get(0)).skin.getSkinID());
	}
}
