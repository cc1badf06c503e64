/*
 * Checks that a language set in one run is loaded by the next DesktopDriver.start(), with the main
 * menu shown again and its Play button in French.
 */
package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ixrivo.gravityBoundsCore.view.MainMenuScreen;

public class StartTest {
	@Test
	public void startLoadsTheSavedSettingsAndShowsTheMainMenu() {
		DesktopDriver first = DesktopDriver.fresh();
		assertTrue(first.screen() instanceof MainMenuScreen);
		Settings.setLanguage(Language.LANGUAGE_FRA);

		DesktopDriver second = DesktopDriver.start();
		assertTrue(second.screen() instanceof MainMenuScreen);
		assertEquals(Language.LANGUAGE_FRA, Settings.language);
		assertEquals("Jouer", second.button("Play").getText());
	}
}
