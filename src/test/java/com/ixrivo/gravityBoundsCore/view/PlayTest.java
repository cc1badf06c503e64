/*
 * Plays through the menus as a user would. It covers difficulty and level buttons with their
 * locks, all twenty beginner levels in a row up to the congratulation and the opening of
 * difficulty 1, and the pause menu and its exits. It also covers the level screen's sliding
 * windows with a bonus level in ghost mode, losing, the move countdown on difficulty 2, and the
 * rating pane. Solutions come from LevelsTest.solution, and medals() seeds earlier levels through
 * Score so a test can start further in. levels() expects the main menu and play() a level screen.
 */
package com.ixrivo.gravityBoundsCore.view;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.ixrivo.gravityBoundsCore.DesktopDriver;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.Score;
import com.ixrivo.gravityBoundsCore.Settings;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.framework.DifficultyButton;
import com.ixrivo.gravityBoundsCore.framework.LevelButton;

/** Play from the difficulties to the end of a difficulty, on the levels that ship with the game. */
public class PlayTest {
	DesktopDriver game = DesktopDriver.fresh();

	DifficultyButton difficultyButton(int difficulty) {
		// Buttons are taken in the order actors() returns them, used here as difficulty order from
		// 0.
		return (DifficultyButton)game.actors(a -> a instanceof DifficultyButton).get(difficulty);
	}

	LevelButton levelButton(int level) {
		// Level numbers are one-based, so level 1 is index 0.
		return (LevelButton)game.actors(a -> a instanceof LevelButton).get(level - 1);
	}

	/** From the main menu to a difficulty's level screen. */
	LevelScreen levels(int difficulty) {
		game.tap("Play");
		game.tap(difficultyButton(difficulty));
		return (LevelScreen)game.screen();
	}

	/** Taps a level of the level screen, then the screen to begin. */
	GameScreen play(int level) {
		game.tap(levelButton(level));
		// The screen is read right after the level tap, before the tap at (400, 240) that starts
		// it.
		GameScreen screen = (GameScreen)game.screen();
		game.tap(400, 240);
		return screen;
	}

	void solve(String moves) {
		for (String move : moves.split(" "))
			game.move(move);
	}

	/** The button that holds the shown image of that name. */
	void tapIcon(String image) {
		// The image is not the tap target; its parent actor is.
		game.tap(game.named(image).parent);
	}

	@Test
	public void theBeginnerLevelsArePlayedToTheEndAndTheNextDifficultyOpens() {
		game.tap("Play");
		// Six difficulties, of which only 0 is open on a fresh start. Tapping a locked one leaves
		// the difficulty screen shown.
		assertEquals(6, game.actors(a -> a instanceof DifficultyButton).size());
		assertFalse(difficultyButton(0).isLocked);
		assertTrue(difficultyButton(1).isLocked);
		game.tap(difficultyButton(1));
		assertTrue(game.screen() instanceof DifficultyScreen);
		game.tap(difficultyButton(0));
		assertTrue(game.screen() instanceof LevelScreen);
		game.back();
		assertTrue(game.screen() instanceof DifficultyScreen);
		game.tap(difficultyButton(0));
		assertFalse(levelButton(1).isLocked);
		assertTrue(levelButton(2).isLocked);
		// Tapping a locked level likewise leaves the level screen in place.
		game.tap(levelButton(2));
		assertTrue(game.screen() instanceof LevelScreen);

		GameScreen screen = play(1);
		// The first level opens in the first-time state; No declines the offer and play begins.
		assertEquals(GameScreen.GAME_FIRST_TIME, screen.state);
		game.tap("No");
		// Each level is won with the table's moves and must record a score of 4 before Next moves
		// on.
		for (int level = 1; level <= 20; level++) {
			solve(LevelsTest.solution(0, level));
			assertEquals(GameScreen.GAME_LEVEL_END, screen.state);
			assertEquals(4, Score.getScore(0, level));
			tapIcon("imgNextLevel");
			if (game.screen() == screen && level < 20) {
				// Le panneau de vote, de temps en temps
				game.tap("AskMeLater");
			}
			// After level 20 no new GameScreen follows, so screen keeps the last level for the
			// congratulation checks.
			if (level < 20) {
				screen = (GameScreen)game.screen();
				assertEquals(level + 1, screen.levelNumber);
				game.tap(400, 240);
			}
		}
		assertEquals(GameScreen.GAME_CONGRATULATION, screen.state);
		assertEquals(Language.getExp("beginnerEnds"), screen.lblMsgCongratulation.getText());
		// Tapping past the congratulation returns to the difficulties, where 1 is now open and 2
		// still locked.
		game.tap(400, 240);
		assertTrue(game.screen() instanceof DifficultyScreen);
		assertFalse(difficultyButton(1).isLocked);
		assertTrue(difficultyButton(2).isLocked);
	}

	@Test
	public void movesCountAndThePauseMenuLeadsEverywhere() {
		levels(0);
		GameScreen screen = play(1);
		game.tap("No");
		// One arrow tap is one move. The frames let it play out, leaving two balls and the game
		// still running.
		game.tap(screen.arrowUp);
		game.frames(300);
		assertEquals(1, screen.world.cptActions);
		assertEquals(2, screen.world.ballList.size());
		assertEquals(GameScreen.GAME_RUNNING, screen.state);

		// BACK during play pauses instead of leaving the screen.
		game.back();
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		tapIcon("imgOptions");
		assertTrue(game.screen() instanceof OptionScreen);
		// The Arrows visible box is found by its translated label. Unticking it clears
		// Settings.arrowsEnabled, and after Continue the same screen runs with its left arrow
		// hidden.
		game.tap(game.actors(a -> a instanceof CheckBox && Language.getExp("Arrows visible").equals(((CheckBox)a).getText())).get(0));
		assertFalse(Settings.arrowsEnabled);
		game.back();
		assertSame(screen, game.screen());
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		tapIcon("imgContinue");
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		assertFalse(screen.arrowLeft.visible);
		// LEFT after UP empties level 1 on the second move.
		game.move("LEFT");
		assertEquals(GameScreen.GAME_LEVEL_END, screen.state);
		assertEquals(0, screen.world.ballList.size());
		assertEquals(2, screen.world.cptActions);

		// Restart builds a new GameScreen for the same level.
		tapIcon("imgRestart");
		GameScreen again = (GameScreen)game.screen();
		assertNotSame(screen, again);
		assertEquals(1, again.levelNumber);
		game.tap(400, 240);
		// BACK pauses again so the pause menu's level-select icon can be reached; the same is done
		// on level 2 for the main-menu icon.
		game.back();
		tapIcon("imgLevelSelect");
		assertTrue(game.screen() instanceof LevelScreen);
		play(2);
		game.back();
		tapIcon("imgMainMenu");
		assertTrue(game.screen() instanceof MainMenuScreen);
	}

	/** Medals on the levels before, as an earlier play would have left them. */
	static void medals(int difficulty, int levels) {
		// Writes bronze on levels 1 to levels of the difficulty. A count of 0 writes nothing.
		for (int level = 1; level <= levels; level++)
			Score.setScore(difficulty, level, Score.BRONZE_MEDAL);
	}

	@Test
	public void theWindowsSlideAndABonusLevelKeepsItsGhostMark() throws Exception {
		// All twenty regular beginner levels hold a medal, and ghost mode is on before the level
		// screen opens.
		medals(0, 20);
		Settings.setGhostModeEnabled(true);
		LevelScreen screen = levels(0);
		assertEquals(LevelScreen.LEVELS_WINDOW, screen.currentWindow);
		// A right-to-left swipe slides from the levels window to the bonus window. After the
		// frames, bonus level 23 must be labelled 3 and lie inside 0 to 800 on the stage.
		game.swipe(700, 240, 100, 240);
		game.frames(60);
		assertEquals(LevelScreen.BONUS_WINDOW, screen.currentWindow);
		LevelButton bonus = levelButton(23);
		assertEquals("3", bonus.getText());
		assertTrue(DesktopDriver.stageX(bonus) > 0 && DesktopDriver.stageX(bonus) < 800);

		GameScreen level = play(23);
		assertEquals(23, level.levelNumber);
		solve(LevelsTest.solution(0, 23));
		assertEquals(GameScreen.GAME_LEVEL_END, level.state);
		// Winning 23 writes a ghost-mode score for 23 only; level 3, which shares its label, keeps
		// 0.
		assertEquals(1, Score.getScoreGhostMode(0, 23));
		assertEquals(0, Score.getScoreGhostMode(0, 3));
		tapIcon("imgNextLevel");
		// Next after a bonus level returns to a level screen that is still on the bonus window.
		screen = (LevelScreen)game.screen();
		assertEquals(LevelScreen.BONUS_WINDOW, screen.currentWindow);
		// isGhostModeSuccess is private and is read by reflection, so renaming the field makes
		// getDeclaredField throw NoSuchFieldException.
		java.lang.reflect.Field ghost = LevelButton.class.getDeclaredField("isGhostModeSuccess");
		ghost.setAccessible(true);
		assertTrue(ghost.getBoolean(levelButton(23)));
		assertFalse(ghost.getBoolean(levelButton(3)));

		// Two left-to-right swipes pass the levels window to the achievements window, and BACK
		// from there goes to the difficulties.
		game.swipe(100, 240, 700, 240);
		game.frames(60);
		game.swipe(100, 240, 700, 240);
		game.frames(60);
		assertEquals(LevelScreen.ACHIEVEMENTS_WINDOW, screen.currentWindow);
		game.back();
		assertTrue(game.screen() instanceof DifficultyScreen);
	}

	@Test
	public void aLostLevelShowsGameOverAndTryAgainRestartsIt() {
		// Levels 1 to 4 are seeded so that level 5 can be tapped, and UP alone loses it.
		medals(0, 4);
		levels(0);
		GameScreen screen = play(5);
		game.move("UP");
		assertEquals(GameScreen.GAME_OVER, screen.state);
		assertTrue(screen.gameOverPane.visible);
		tapIcon("imgTryAgain");
		GameScreen again = (GameScreen)game.screen();
		assertEquals(5, again.levelNumber);
		// Try again opens level 5 anew in the ready state.
		assertEquals(GameScreen.GAME_READY, again.state);
	}

	@Test
	public void fromMediumTheMovesCountDownToGameOver() {
		// Difficulties 0 and 1 are fully seeded so difficulty 2 opens. Its first level starts with
		// a first-time message, then runs.
		medals(0, 20);
		medals(1, 20);
		levels(2);
		GameScreen screen = play(1);
		assertEquals(GameScreen.GAME_FIRST_TIME, screen.state);
		game.tap(400, 240);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		// One frame is run before cptActionsRemaining is read as the limit of 12. Each move lowers
		// it by one.
		game.frames(1);
		assertEquals(12, screen.cptActionsRemaining);
		game.move("RIGHT");
		assertEquals(11, screen.cptActionsRemaining);
		// Alternating LEFT and RIGHT spends the eleven remaining moves, and the loop stops early
		// if the state changes. The twelfth move must end in game over.
		for (int i = 0; i < 11 && screen.state == GameScreen.GAME_RUNNING; i++)
			game.move(i % 2 == 0 ? "LEFT" : "RIGHT");
		assertEquals(GameScreen.GAME_OVER, screen.state);
		assertEquals(12, screen.world.cptActions);
	}

	@Test
	public void nowAndThenTheRatingPaneAsksForAVote() {
		levels(0);
		GameScreen screen = play(1);
		game.tap("No");
		// With && binding tighter than ||, the loop always runs at tries 0. After that it runs
		// while Next has moved off this screen, up to 100 tries, and it stops once Next leaves the
		// screen in place, which is when the rating pane is up.
		for (int tries = 0; tries < 100 && game.screen() != screen || tries == 0; tries++) {
			if (tries > 0) {
				// Au niveau suivant, avant qu'il commence, BACK ramene aux niveaux
				game.back();
				screen = play(1);
			}
			solve(LevelsTest.solution(0, 1));
			tapIcon("imgNextLevel");
		}
		// Ok on the pane records the vote, unlocks object skin 58 and shows the next-level pane.
		assertTrue(screen.votingPane.visible);
		game.tap("Ok");
		assertTrue(Settings.getHasVoted());
		assertTrue(SkinSettings.getIsObjectSkinUnlocked(58));
		assertTrue(screen.nextLevelPane.visible);
	}
}
