/*
 * Checks that pausing and resuming the activity passes through the loading screen and then
 * restores the very same screen and stage objects, not new ones, with BACK still working from
 * there.
 */
package com.ixrivo.gravityBounds;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.view.DifficultyScreen;
import com.ixrivo.gravityBoundsCore.view.LoadingScreen;
import com.ixrivo.gravityBoundsCore.view.MainMenuScreen;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {
	@Test
	public void resumeReloadsThenReturnsToTheScreenThatWasShowing() {
		ActivityDriver driver = ActivityDriver.start();
		driver.tap("Play");
		Screen difficulties = driver.screen();
		Stage stage = driver.stage();
		assertTrue(difficulties instanceof DifficultyScreen);

		// pause returns the controller, so resume is chained onto it.
		driver.controller.pause().resume();
		assertTrue(driver.screen() instanceof LoadingScreen);
		driver.loaded();
		assertSame(difficulties, driver.screen());
		assertSame(stage, driver.stage());
		driver.back();
		assertTrue(driver.screen() instanceof MainMenuScreen);
	}
}
