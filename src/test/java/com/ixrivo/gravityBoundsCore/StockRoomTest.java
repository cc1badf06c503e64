/*
 * Drives the stock room through DesktopDriver. It checks which tabs and skins are listed before
 * and after medals are seeded, applying a ball skin, and the ghost-mode box with its effect in
 * play. It also checks the Bomb tab's locked entries, and a redeemed red skin worn by red balls in
 * ghost mode. Choices made in the stock room are checked again after DesktopDriver.start(), which
 * reloads saved data.
 */
package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ixrivo.gravityBoundsCore.entity.ColoredBall;

public class StockRoomTest {
	private DesktopDriver game = DesktopDriver.fresh();

	/**
	 * Whether the current screen shows the translated text of that language key.
	 */
	private boolean shows(String key) {
		return game.texts().contains(Language.getExp(key));
	}

	@Test
	public void theTabsListTheUnlockedSkinsApplyEquipsAndTheGhostBoxComesWithAchievement17() {
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		assertFalse(shows("ActivateGhostMode"));
		game.tap("Balls");
		// Frames are run after a tab switch, before its listing is read.
		game.frames(30);
		assertFalse(shows("Green"));
		assertFalse(game.browse().contains(Language.getExp("BlueCyclop")));
		game.back();

		// Medals on difficulties 0 and 5 are seeded, then a new start loads them. With them the
		// ghost-mode box and more ball skins appear.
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
		// Steps with the imgP button until BlueCyclop is the skin shown; the loop only ends once
		// it appears.
		while (!shows("BlueCyclop"))
			game.tap(game.named("imgP").parent);
		game.tap("Apply");
		// Applying stores the shown skin's id, 2, as the blue ball skin.
		assertEquals(2, Settings.getBlueBallSkin());

		game = DesktopDriver.start();
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		// The box is still checked after a start because the setting is saved.
		assertTrue(game.button("ActivateGhostMode").isChecked && Settings.getGhostModeEnabled());
		// Ghost mode is turned off before playing, and the level's first ball must carry the
		// applied skin id 2.
		game.tap("ActivateGhostMode");
		game.back();
		assertEquals(2, ((ColoredBall)game.play("Beginner", 2).world.ballList.get(0)).skin.getSkinID());
	}

	@Test
	public void theBombTabListsItsLockedSkinsToTheEnd() {
		for (int difficulty = 0; difficulty < 5; difficulty++)
			DesktopDriver.medals(difficulty, Score.BRONZE_MEDAL);
		game = DesktopDriver.start();
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		game.tap("Objects");
		game.tap("Bomb");
		game.frames(30);
		assertTrue(game.browse().contains(Language.getExp("Locked")));
	}

	@Test
	public void ghostModeDressesTheRedBallsAfterTheRedeemedRedSkinJoinsTheirList() {
		DesktopDriver.medals(0, Score.BRONZE_MEDAL);
		DesktopDriver.medals(5, Score.BRONZE_MEDAL);
		game = DesktopDriver.start();
		game.fromPanel("btnAchievementsIcon", "btnRedeemCode");
		game.tap(game.actors(a -> a instanceof TextField).get(0));
		// Lower case still matches, since code lookup ignores case.
		game.type("go habs go");
		game.tap("Verify");
		game.tap("Ok");
		game.back();
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		game.tap("ActivateGhostMode");
		game.back();
		// The set of skin ids over all red balls must be exactly {54}, so every red ball wears the
		// redeemed skin.
		assertEquals(Set.of(54), game.play("Beginner", 5).world.ballList.stream()
				.filter(ball -> ball instanceof ColoredBall && ((ColoredBall)ball).colorType == ColoredBall.ColorType.Red)
				.map(ball -> ((ColoredBall)ball).skin.getSkinID()).collect(Collectors.toSet()));
	}
}
