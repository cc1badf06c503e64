/*
 * Plays every shipped level from a table of difficulty, level and move list, and asserts that each
 * ends in the level-end state. A second test shows level 4-1 won with a move to spare. Levels are
 * opened by building a GameScreen directly on the application's Game, bypassing the menus.
 * PlayTest reads the same table through solution(), so its rows must match the shipped levels for
 * both classes.
 */
package com.ixrivo.gravityBoundsCore.view;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ixrivo.gravityBoundsCore.DesktopDriver;
import com.ixrivo.gravityBoundsCore.framework.Game;

/** Every level that ships with the game is won by its shortest solution. */
public class LevelsTest {
	/** Difficulty, level, shortest solution. */
	static final String[][] SOLUTIONS = {
		{ "0", "1", "LEFT" },
		{ "0", "2", "LEFT" },
		{ "0", "3", "LEFT UP" },
		{ "0", "4", "UP LEFT" },
		{ "0", "5", "RIGHT DOWN" },
		{ "0", "6", "LEFT UP" },
		{ "0", "7", "UP LEFT" },
		{ "0", "8", "DOWN RIGHT LEFT" },
		{ "0", "9", "UP LEFT" },
		{ "0", "10", "DOWN LEFT RIGHT" },
		{ "0", "11", "LEFT UP LEFT" },
		{ "0", "12", "RIGHT DOWN LEFT" },
		{ "0", "13", "UP DOWN LEFT" },
		{ "0", "14", "UP RIGHT DOWN LEFT" },
		{ "0", "15", "RIGHT DOWN LEFT UP" },
		{ "0", "16", "LEFT UP LEFT" },
		{ "0", "17", "RIGHT UP LEFT UP" },
		{ "0", "18", "UP LEFT DOWN LEFT" },
		{ "0", "19", "RIGHT DOWN UP LEFT" },
		{ "0", "20", "LEFT UP RIGHT UP" },
		{ "0", "21", "UP LEFT" },
		{ "0", "22", "DOWN RIGHT UP LEFT" },
		{ "0", "23", "RIGHT DOWN LEFT RIGHT UP" },
		{ "1", "1", "DOWN LEFT" },
		{ "1", "2", "UP LEFT" },
		{ "1", "3", "RIGHT UP LEFT" },
		{ "1", "4", "RIGHT DOWN LEFT" },
		{ "1", "5", "RIGHT DOWN" },
		{ "1", "6", "LEFT UP DOWN" },
		{ "1", "7", "LEFT DOWN LEFT" },
		{ "1", "8", "LEFT UP RIGHT" },
		{ "1", "9", "LEFT UP RIGHT" },
		{ "1", "10", "UP LEFT" },
		{ "1", "11", "LEFT DOWN LEFT" },
		{ "1", "12", "RIGHT DOWN LEFT" },
		{ "1", "13", "UP LEFT DOWN RIGHT" },
		{ "1", "14", "LEFT DOWN UP RIGHT" },
		{ "1", "15", "DOWN LEFT RIGHT UP" },
		{ "1", "16", "RIGHT DOWN LEFT RIGHT UP" },
		{ "1", "17", "RIGHT DOWN LEFT UP" },
		{ "1", "18", "RIGHT UP LEFT DOWN" },
		{ "1", "19", "RIGHT UP LEFT RIGHT UP" },
		{ "1", "20", "RIGHT DOWN LEFT UP LEFT" },
		{ "2", "1", "RIGHT DOWN LEFT" },
		{ "2", "2", "LEFT DOWN RIGHT UP" },
		{ "2", "3", "UP RIGHT LEFT" },
		{ "2", "4", "DOWN RIGHT UP LEFT" },
		{ "2", "5", "LEFT UP LEFT" },
		{ "2", "6", "LEFT DOWN UP" },
		{ "2", "7", "LEFT DOWN UP RIGHT LEFT" },
		{ "2", "8", "UP LEFT RIGHT DOWN LEFT" },
		{ "2", "9", "RIGHT DOWN RIGHT UP LEFT" },
		{ "2", "10", "UP UP LEFT DOWN LEFT" },
		{ "2", "11", "LEFT LEFT DOWN LEFT" },
		{ "2", "12", "RIGHT RIGHT RIGHT RIGHT DOWN" },
		{ "2", "13", "UP UP DOWN RIGHT" },
		{ "2", "14", "LEFT DOWN RIGHT DOWN LEFT" },
		{ "2", "15", "DOWN LEFT UP RIGHT" },
		{ "2", "16", "RIGHT RIGHT UP LEFT DOWN RIGHT" },
		{ "2", "17", "LEFT LEFT UP LEFT DOWN" },
		{ "2", "18", "DOWN DOWN RIGHT RIGHT LEFT UP" },
		{ "2", "19", "RIGHT DOWN DOWN LEFT UP LEFT" },
		{ "2", "20", "DOWN RIGHT UP UP UP" },
		{ "3", "1", "DOWN RIGHT UP LEFT DOWN" },
		{ "3", "2", "RIGHT DOWN LEFT UP LEFT" },
		{ "3", "3", "DOWN RIGHT UP LEFT" },
		{ "3", "4", "LEFT LEFT LEFT UP" },
		{ "3", "5", "LEFT DOWN RIGHT UP LEFT" },
		{ "3", "6", "RIGHT LEFT DOWN DOWN RIGHT" },
		{ "3", "7", "DOWN DOWN LEFT UP LEFT" },
		{ "3", "8", "LEFT DOWN RIGHT UP LEFT" },
		{ "3", "9", "UP UP UP RIGHT UP" },
		{ "3", "10", "DOWN DOWN RIGHT UP LEFT UP" },
		{ "3", "11", "RIGHT DOWN DOWN DOWN DOWN LEFT" },
		{ "3", "12", "DOWN RIGHT RIGHT LEFT DOWN" },
		{ "3", "13", "RIGHT DOWN LEFT UP RIGHT" },
		{ "3", "14", "LEFT RIGHT UP RIGHT DOWN UP" },
		{ "3", "15", "DOWN LEFT RIGHT UP DOWN LEFT UP" },
		{ "3", "16", "DOWN LEFT LEFT LEFT LEFT UP RIGHT" },
		{ "3", "17", "RIGHT UP LEFT RIGHT DOWN LEFT" },
		{ "3", "18", "LEFT LEFT DOWN UP RIGHT DOWN" },
		{ "3", "19", "LEFT RIGHT UP LEFT DOWN LEFT" },
		{ "3", "20", "LEFT UP RIGHT RIGHT UP UP LEFT" },
		{ "4", "1", "LEFT" },
		{ "4", "2", "RIGHT UP LEFT DOWN LEFT" },
		{ "4", "3", "DOWN RIGHT UP LEFT RIGHT DOWN" },
		{ "4", "4", "UP LEFT DOWN RIGHT UP" },
		{ "4", "5", "DOWN RIGHT LEFT UP RIGHT" },
		{ "4", "6", "DOWN DOWN DOWN UP RIGHT UP" },
		{ "4", "7", "LEFT DOWN UP LEFT DOWN LEFT UP" },
		{ "4", "8", "RIGHT UP RIGHT DOWN LEFT UP" },
		{ "4", "9", "RIGHT DOWN RIGHT LEFT UP RIGHT LEFT" },
		{ "4", "10", "LEFT DOWN DOWN DOWN DOWN RIGHT" },
		{ "4", "11", "DOWN RIGHT DOWN RIGHT UP UP RIGHT" },
		{ "4", "12", "UP UP UP LEFT UP" },
		{ "4", "13", "RIGHT DOWN LEFT UP RIGHT" },
		{ "4", "14", "DOWN DOWN RIGHT UP RIGHT" },
		{ "4", "15", "LEFT RIGHT DOWN DOWN LEFT" },
		{ "4", "16", "RIGHT DOWN LEFT UP RIGHT" },
		{ "4", "17", "RIGHT RIGHT RIGHT UP" },
		{ "4", "18", "DOWN LEFT UP RIGHT" },
		{ "4", "19", "LEFT DOWN RIGHT UP RIGHT" },
		{ "4", "20", "DOWN LEFT UP RIGHT DOWN" },
		{ "5", "1", "UP LEFT UP" },
		{ "5", "2", "RIGHT UP UP DOWN LEFT" },
		{ "5", "3", "UP LEFT LEFT DOWN UP LEFT" },
		{ "5", "4", "DOWN LEFT LEFT RIGHT UP LEFT" },
		{ "5", "5", "DOWN LEFT UP LEFT" },
		{ "5", "6", "UP LEFT DOWN LEFT" },
		{ "5", "7", "LEFT UP RIGHT DOWN RIGHT" },
		{ "5", "8", "DOWN LEFT UP RIGHT LEFT DOWN" },
		{ "5", "9", "LEFT LEFT LEFT RIGHT UP RIGHT" },
		{ "5", "10", "DOWN RIGHT UP LEFT DOWN RIGHT" },
		{ "5", "11", "DOWN LEFT DOWN LEFT UP UP LEFT" },
		{ "5", "12", "LEFT DOWN LEFT RIGHT UP LEFT RIGHT" },
		{ "5", "13", "LEFT UP LEFT DOWN RIGHT UP" },
		{ "5", "14", "LEFT DOWN LEFT UP RIGHT UP LEFT" },
		{ "5", "15", "UP UP UP RIGHT RIGHT DOWN RIGHT UP" },
		{ "5", "16", "RIGHT DOWN RIGHT RIGHT UP RIGHT DOWN" },
		{ "5", "17", "UP RIGHT DOWN LEFT UP" },
		{ "5", "18", "LEFT UP RIGHT RIGHT DOWN RIGHT DOWN" },
		{ "5", "19", "UP LEFT DOWN DOWN DOWN RIGHT DOWN RIGHT" },
		{ "5", "20", "DOWN LEFT RIGHT UP LEFT" },
	};

	/**
	 * Linear search comparing the table's strings with the numbers' decimal text. For example, (0,
	 * 3) matches {"0","3"} and gives "LEFT UP". A pair not in the table fails the calling test
	 * with an AssertionError and never returns null.
	 */
	static String solution(int difficulty, int level) {
		for (String[] s : SOLUTIONS)
			if (s[0].equals(String.valueOf(difficulty)) && s[1].equals(String.valueOf(level)))
				return s[2];
		throw new AssertionError("No level " + difficulty + "-" + level);
	}

	@Test
	public void everyShippedLevelIsWonByItsSolution() {
		DesktopDriver game = DesktopDriver.fresh();
		// The running Game listener, cast from the desktop app, is what each GameScreen is built
		// on and set to.
		Game listener = (Game)game.app.getApplicationListener();
		// Failures are gathered rather than asserted one by one, so one run reports every level
		// not won, for example "2-7 3-15 ".
		StringBuilder notWon = new StringBuilder();
		for (String[] s : SOLUTIONS) {
			// Each row gets a new GameScreen on the same listener. The reference is kept to read
			// its state after the moves.
			GameScreen screen = new GameScreen(listener, Integer.parseInt(s[0]), Integer.parseInt(s[1]));
			listener.setScreen(screen);
			// Frames run so the new screen is active before the tap at (400, 240) that starts it.
			game.frames(2);
			game.tap(400, 240);
			// Le message d'une premiere fois, puis l'offre du tutoriel au niveau 0-1
			if (screen.state == GameScreen.GAME_FIRST_TIME)
				game.tap(400, 240);
			// A screen still in the first-time state after that second tap is showing the tutorial
			// offer, which No declines.
			if (screen.state == GameScreen.GAME_FIRST_TIME)
				game.tap("No");
			// Moves are the space-separated words of the row's third column.
			for (String move : s[2].split(" "))
				game.move(move);
			// Any state but level end counts as not won, whether game over or still running.
			if (screen.state != GameScreen.GAME_LEVEL_END)
				notWon.append(s[0]).append('-').append(s[1]).append(' ');
		}
		// An empty string means every row was won.
		assertEquals("", notWon.toString());
		// Pins the table at 123 rows: 23 for difficulty 0, levels 21 to 23 included, plus 20 for
		// each of difficulties 1 to 5.
		assertEquals(123, SOLUTIONS.length);
	}

	@Test
	public void level4_1CanBeClearedWithOneMoveRemaining() {
		DesktopDriver game = DesktopDriver.fresh();
		Game listener = (Game)game.app.getApplicationListener();
		GameScreen screen = new GameScreen(listener, 4, 1);
		listener.setScreen(screen);
		game.frames(2);
		game.tap(400, 240);
		// The table solves 4-1 with LEFT alone. Here five UP and DOWN moves come first, and the
		// level must still end with exactly one move below actionsMax, whatever that limit is.
		for (String move : "UP DOWN UP DOWN UP LEFT".split(" "))
			game.move(move);
		assertEquals(GameScreen.GAME_LEVEL_END, screen.state);
		assertEquals(screen.world.actionsMax - 1, screen.world.cptActions);
	}
}
