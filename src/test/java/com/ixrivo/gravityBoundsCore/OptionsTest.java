/*
 * Changes every option on the desktop build, restarts the game, and checks that each option was
 * saved and is shown again. It then turns the arrows back on from the pause menu in the middle of
 * a level.
 */
package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ComboBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ixrivo.gravityBoundsCore.view.GameScreen;
import com.ixrivo.gravityBoundsCore.view.MainMenuScreen;

public class OptionsTest {
	private DesktopDriver game = DesktopDriver.fresh();

	/**
	 * Returns the index-th actor of that type in the stage's depth-first tree order.
	 */
	private Actor widget(Class<?> type, int index) {
		return game.actors(a -> type.isInstance(a)).get(index);
	}

	@Test
	public void eachOptionIsSavedAndReadBackAfterARestart() {
		assertTrue(Assets.currentMusic.isPlaying());
		game.fromPanel("btnOptionsIcon", "btnOptions");
		for (String box : new String[] {"Sound enabled", "Music enabled", "Arrows visible", "Accelerometer enabled"})
			game.tap(box);
		assertFalse(Assets.currentMusic.isPlaying());
		// These gestures on the first combo box and the slider are checked only after the restart,
		// where they read back as Perpendicular and a sensitivity of 25.
		game.tap(widget(ComboBox.class, 0));
		Actor slider = widget(Slider.class, 0);
		game.tap(DesktopDriver.stageX(slider) - slider.width / 4, DesktopDriver.stageY(slider));
		game.swipe(750, 400, 750, 100);
		// The second combo box sets the language; after it, the Sound enabled button must show its
		// French label.
		game.tap(widget(ComboBox.class, 1));
		assertTrue(game.texts().contains("Options") && game.button("Sound enabled").getText().equals("Effets sonores"));
		game.back();
		assertTrue(game.screen() instanceof MainMenuScreen);

		game = DesktopDriver.start();
		// Tapping each of the four boxes once must leave sound, music and arrows off and the
		// accelerometer on after the restart.
		assertFalse(Settings.soundEnabled || Settings.musicEnabled || Settings.arrowsEnabled || Assets.currentMusic.isPlaying());
		assertTrue(Settings.accelerometerEnabled && !Settings.accelerometerParallelToTheFloor);
		assertEquals(25, Settings.sensivity, 0);
		assertEquals(Language.LANGUAGE_FRA, Settings.language);
		game.fromPanel("btnOptionsIcon", "btnOptions");
		assertTrue(game.button("Accelerometer enabled").isChecked && !game.button("Music enabled").isChecked);
		assertEquals(Language.getExp("Perpendicular"), ((ComboBox)widget(ComboBox.class, 0)).getSelection());
		assertEquals(25, ((Slider)widget(Slider.class, 0)).getValue(), 0);

		game.back();
		GameScreen level = game.play("Beginner", 1);
		// A tap and then No clear what the level shows before play, so the arrows' visibility can
		// be read.
		game.tap(400, 240);
		game.tap("No");
		assertFalse(arrowShown());
		game.tap(game.named("imgPause").parent);
		game.tap(game.named("imgOptions").parent);
		game.tap("Arrows visible");
		game.back();
		assertSame(level, game.screen());
		assertTrue(arrowShown());
		game.tap(game.named("imgContinue").parent);
		game.move("LEFT");
		// After resuming from the pause options, the LEFT move must count as exactly one action.
		assertEquals(1, level.world.cptActions);
	}

	private boolean arrowShown() {
		Button.ButtonStyle arrow = Assets.skin.getStyle("arrowUp", Button.ButtonStyle.class);
		// The first button drawn with the arrowUp style stands for all the arrows.
		return game.actors(a -> a instanceof Button && ((Button)a).getStyle() == arrow).get(0).visible;
	}
}
