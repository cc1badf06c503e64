/*
 * Checks play rules below the screens. These are the score GameScreen.calculateScore gives for a
 * move count, and the world state after one settled move on small levels built on the fly.
 * pockets() writes a level file, loads it into a World, starts a move and runs updates until
 * World.state leaves the moving state. World.state is static, so each check reads the state left
 * by the latest pockets() call.
 */
package com.ixrivo.gravityBoundsCore.view;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.ixrivo.gravityBoundsCore.DesktopDriver;
import com.ixrivo.gravityBoundsCore.World;
import com.ixrivo.gravityBoundsCore.framework.Game;

/** The rules that play rests on: medals from the move count, and when a level is won or lost. */
public class RulesTest {
	private DesktopDriver game = DesktopDriver.fresh();

	@Test
	public void theMedalFollowsTheMoveCount() {
		// Niveau 0-3 : moves 3, or 4, argent 6
		GameScreen screen = new GameScreen((Game)game.app.getApplicationListener(), 0, 3);
		// Each pair is moves and expected score. Fewer than the level's 3 moves gives 4, up to
		// gold's 4 gives 3, up to silver's 6 gives 2, and 7 gives 1.
		int[][] medals = { { 2, 4 }, { 3, 3 }, { 4, 3 }, { 5, 2 }, { 6, 2 }, { 7, 1 } };
		for (int[] medal : medals) {
			// cptActions is set directly; no move is played.
			screen.world.cptActions = medal[0];
			assertEquals("moves " + medal[0], medal[1], screen.calculateScore());
		}
	}

	/** A world whose objects each sit in a pocket of one cell, so that a move changes nothing. */
	private World pockets(String... objects) throws Exception {
		StringBuilder level = new StringBuilder("<level moves=\"1\" goldScore=\"1\" silverScore=\"1\"><tiles>");
		for (int row = 0; row < 10; row++)
			level.append("<row elements=\"").append(row == 4 ? "0,47,0,47,0,47,0,47,0,47,0,0,0,0,0" : "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0").append("\"/>");
		level.append("</tiles><objects>");
		// Object i is placed at x = 1 + 2i on y = 5, so the third object sits at x = 5. Any name
		// other than Bomb becomes a ColoredBall with that colorType.
		for (int i = 0; i < objects.length; i++)
			level.append("<object class=\"").append(objects[i].equals("Bomb") ? "Bomb\"" : "ColoredBall\" colorType=\"" + objects[i] + "\"")
					.append(" x=\"").append(1 + 2 * i).append("\" y=\"5\"/>");
		level.append("</objects></level>");
		File file = File.createTempFile("pockets", ".gbLevel");
		Files.write(file.toPath(), level.toString().getBytes());
		World world = new World(new XmlReader().parse(new FileHandle(file)), 0);
		// The static state is set to moving by hand. The first update is passed true and the later
		// ones false.
		World.state = World.WORLD_STATE_MOVING;
		world.update(Gdx.graphics.getDeltaTime(), 0, true, null);
		// Updates are capped at 100 frames, so a world that never settles still returns.
		for (int frame = 0; frame < 100 && World.state == World.WORLD_STATE_MOVING; frame++)
			world.update(Gdx.graphics.getDeltaTime(), 0, false, null);
		return world;
	}

	@Test
	public void aLevelIsWonWhenNothingIsLeftAndLostWhenAColourOrABombIsLeftAlone() throws Exception {
		// A level with no objects is won at once.
		pockets();
		assertEquals(World.WORLD_STATE_NEXT_LEVEL, World.state);
		// Two of each colour count no move and leave the world ready, neither won nor lost.
		assertEquals(0, pockets("Blue", "Blue", "Red", "Red").cptActions);
		assertEquals(World.WORLD_STATE_READY, World.state);
		// A blue alone with two reds is lost, as is a bomb alone. A bomb beside a ball, or two
		// bombs, leave the world ready.
		pockets("Blue", "Red", "Red");
		assertEquals(World.WORLD_STATE_GAME_OVER, World.state);
		pockets("Bomb");
		assertEquals(World.WORLD_STATE_GAME_OVER, World.state);
		pockets("Blue", "Bomb");
		assertEquals(World.WORLD_STATE_READY, World.state);
		pockets("Bomb", "Bomb");
		assertEquals(World.WORLD_STATE_READY, World.state);
	}
}
