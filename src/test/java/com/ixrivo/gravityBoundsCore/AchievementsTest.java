/*
 * Plays the last Beginner level on the desktop build with the other 19 levels at silver. It then
 * checks that the notification pane, the achievements list on the level screen and the stock room
 * all show what that clear earned.
 */
package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixrivo.gravityBoundsCore.framework.AchievementsNotifyPane;
import com.ixrivo.gravityBoundsCore.view.LevelScreen;

public class AchievementsTest {
	private DesktopDriver game = DesktopDriver.fresh();

	/** What the notification pane shows, its two lines. */
	private String notified() throws ReflectiveOperationException {
		// Reads the private labels m_text and m_text2 by reflection and joins them, each followed
		// by a bar, so one string compare checks both lines.
		String shown = "";
		for (String line : new String[] {"m_text", "m_text2"}) {
			Field field = AchievementsNotifyPane.class.getDeclaredField(line);
			field.setAccessible(true);
			shown += ((Label)field.get(Achievements.getInstance().getAchievementsNotifyPane())).getText() + "|";
		}
		return shown;
	}

	/** Whether the achievements window shows this achievement as earned: its text pane is not greyed. */
	private boolean earned(int achievement) {
		String number = "#" + Achievements.getInstance().getAchievementNumber(achievement) + " ";
		Actor text = game.actors(a -> a instanceof Label && ((Label)a).getText().startsWith(number)).get(0);
		// A text pane whose parent has a full red tint counts as earned; a greyed pane has a lower
		// red component.
		return text.parent.color.r == 1;
	}

	@Test
	public void clearingBeginnerWithSilverEarnsTwoAchievementsNotifiedListedAndRewarded() throws Exception {
		// Every Beginner level gets silver, then level 20 is reset to no medal, so clearing it
		// during the test completes the difficulty.
		DesktopDriver.medals(0, Score.SILVER_MEDAL);
		Score.setScore(0, 20, Score.NO_MEDAL);
		// Restarts so the game reads the medals just saved.
		game = DesktopDriver.start();
		game.play("Beginner", 20);
		game.tap(400, 240);
		for (String move : new String[] {"LEFT", "UP", "RIGHT", "UP"})
			game.move(move);
		assertEquals(Language.getExp("Achievement#") + 3 + Language.getExp("completed") + "|" + Language.getExp("NewSkin") + "|", notified());

		game.tap(game.named("imgLevelSelect").parent);
		assertTrue(game.screen() instanceof LevelScreen);
		// A rightward drag scrolls the level screen over to its achievements list.
		game.swipe(100, 240, 700, 240);
		assertTrue(earned(2) && earned(19) && !earned(57));

		game.back();
		game.back();
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		game.tap("Balls");
		game.frames(30);
		assertTrue(game.browse().contains(Language.getExp("BlueCyclop")));
		game.tap(game.named("imgBack").parent);
		game.tap("Tiles");
		game.frames(30);
		assertTrue(game.browse().contains(Language.getExp("BlueTileFaceName")));
	}
}
