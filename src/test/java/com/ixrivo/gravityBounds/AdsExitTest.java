package com.ixrivo.gravityBounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;

import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.view.MainMenuScreen;

@RunWith(RobolectricTestRunner.class)
public class AdsExitTest {
	private static List<String> adsAsked() {
		ArrayList<String> asked = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdController"))
			asked.add(item.msg);
		return asked;
	}

	@Test
	public void theBottomAdAtStartBackOnTheMenuExitsThroughTheExitAdAndRatingOpensTheMarket() {
		ActivityDriver driver = ActivityDriver.start();
		assertEquals(List.of("loadAd YOUR_BOTTOM_BIG_SECTION_ID"), adsAsked());

		// Ce que fait le Ok du panneau de vote.
		GravityBounds.adHandler.marketLink();
		Intent market = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.ixrivo.gravityBounds", market.getDataString());

		// Les difficultes gardent BACK pour le jeu ; le menu principal le laisse a l'activite.
		driver.tap("Play");
		driver.back();
		assertTrue(driver.screen() instanceof MainMenuScreen);
		assertFalse(driver.activity.isFinishing());
		driver.back();
		assertEquals(List.of("loadAd YOUR_BOTTOM_BIG_SECTION_ID", "loadAd YOUR_ON_EXIT_SECTION_ID"), adsAsked());
		assertTrue(driver.activity.isFinishing());
	}
}
