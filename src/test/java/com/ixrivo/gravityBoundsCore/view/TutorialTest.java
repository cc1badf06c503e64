/*
 * Walks the tutorial screen slide by slide from the info page under options, playing its three
 * on-screen exercises and checking the quit confirmation. It also checks that accepting the
 * tutorial offer on the first level opens the tutorial, and that BACK then leads to help. next()
 * taps Next and asserts the slide number it lands on, so the expected numbers trace the slide
 * order.
 */
package com.ixrivo.gravityBoundsCore.view;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ixrivo.gravityBoundsCore.DesktopDriver;
import com.ixrivo.gravityBoundsCore.World;

public class TutorialTest {
	private DesktopDriver game = DesktopDriver.fresh();

	private void next(TutorialScreen tutorial, int slide) {
		game.tap(tutorial.btnNext);
		assertEquals(slide, tutorial.currentTutorialSlide);
	}

	@Test
	public void theSlidesAndTheirFourLevelsLeadBackToHelp() {
		game.tap(game.named("btnOptionsIcon"));
		// Frames run after the options icon is tapped, before btnInfo is looked up.
		game.frames(60);
		game.tap(game.named("btnInfo"));
		game.tap("Tutorial");
		TutorialScreen tutorial = (TutorialScreen)game.screen();
		for (int slide = 2; slide <= 4; slide++)
			next(tutorial, slide);
		// Previous steps back one slide, from 4 to 3.
		game.tap(tutorial.btnPrevious);
		assertEquals(3, tutorial.currentTutorialSlide);
		next(tutorial, 4);

		// 1 : le bouton Play fait le mouvement vers la droite
		game.tap(tutorial.btnPlay);
		// After Play, the frames let the move finish, leaving no balls.
		game.frames(300);
		assertTrue(tutorial.world.ballList.isEmpty());
		for (int slide = 5; slide <= 7; slide++)
			next(tutorial, slide);

		// 2 : seule la gauche est acceptee
		game.move("RIGHT");
		// A direction other than the accepted one is not counted: cptActions stays 0.
		assertEquals(0, tutorial.world.cptActions);
		game.move("LEFT");
		assertTrue(tutorial.world.ballList.isEmpty());
		for (int slide = 8; slide <= 10; slide++)
			next(tutorial, slide);

		// 3 : en bas, puis a droite
		game.move("DOWN");
		// After the first of the two moves the world is ready again, with balls left.
		assertEquals(1, tutorial.world.cptActions);
		assertFalse(tutorial.world.ballList.isEmpty());
		assertEquals(World.WORLD_STATE_READY, World.state);
		game.move("RIGHT");
		assertTrue(tutorial.world.ballList.isEmpty());
		for (int slide = 11; slide <= 14; slide++)
			next(tutorial, slide);

		// 4 : l'appareil penche vers la droite, sur Android (TiltTest)
		game.back();
		assertTrue(tutorial.quitConfirmationPane.visible);
		game.tap("No");
		assertFalse(tutorial.quitConfirmationPane.visible);
		for (int slide = 15; slide <= 17; slide++)
			next(tutorial, slide);
		// Next on the last slide, 17, leaves for the help screen.
		game.tap(tutorial.btnNext);
		assertTrue(game.screen() instanceof HelpScreen);
	}

	@Test
	public void theOfferOnTheFirstLevelOpensTheTutorialAndBackQuitsIt() {
		game.tap("Play");
		game.tap(game.actors(a -> a instanceof com.ixrivo.gravityBoundsCore.framework.DifficultyButton).get(0));
		game.tap(game.actors(a -> a instanceof com.ixrivo.gravityBoundsCore.framework.LevelButton).get(0));
		game.tap(400, 240);
		game.tap("Yes");
		assertTrue(game.screen() instanceof TutorialScreen);
		// The first BACK shows the quit confirmation, as in the other test. A second BACK ends on
		// the help screen, not on the level.
		game.back();
		game.back();
		assertTrue(game.screen() instanceof HelpScreen);
	}
}
