/*
 * Drives the store, reached by the btnAchievements button. The Balls and Tiles boxes filter skin
 * kinds, and their state survives a new start. Buy asks for confirmation, and No closes it. Yes
 * buys the mossy boulder and replaces the screen with a new StoreScreen that no longer lists it,
 * and the boulder is then listed in the stock room's Objects tab.
 */
package com.ixrivo.gravityBoundsCore;

import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.view.StoreScreen;

public class StoreTest {
	private DesktopDriver game = DesktopDriver.fresh();
	private final String blueberry = Language.getExp("Blue berry"), mossy = Language.getExp("BoulderMod1");

	@Test
	public void theBoxesFilterAndAreSavedYesBuysAndTheSkinIsInTheStockRoom() {
		game.fromPanel("btnAchievementsIcon", "btnAchievements");
		assertTrue(game.browse().containsAll(Set.of(blueberry, mossy)));
		// Balls and Tiles are toggled off and the list refreshed. The choice is only checked after
		// a new start, which shows it was saved.
		game.tap("Balls");
		game.tap("Tiles");
		game.tap("Refresh");

		game = DesktopDriver.start();
		game.fromPanel("btnAchievementsIcon", "btnAchievements");
		assertFalse(game.browse().contains(blueberry));
		game.tap("Balls");
		game.tap("Refresh");
		game.frames(30);
		assertTrue(game.browse().containsAll(Set.of(blueberry, mossy)));
		// The boulder is the item on show, so Buy below acts on it.
		assertTrue(game.texts().contains(mossy));

		game.tap("Buy");
		assertTrue(game.texts().contains(Language.getExp("Start buying confirmation")));
		game.tap("No");
		assertFalse(game.texts().contains(Language.getExp("Start buying confirmation")));
		Screen store = game.screen();
		game.tap("Buy");
		game.tap("Yes");
		game.frames(30);
		// Yes leaves a new StoreScreen instance, not the one held before, and the bought boulder
		// is no longer listed.
		assertTrue(game.screen() instanceof StoreScreen && game.screen() != store);
		Set<String> listed = game.browse();
		assertTrue(listed.contains(blueberry) && !listed.contains(mossy));

		game.back();
		game.fromPanel("btnAchievementsIcon", "btnStockRoom");
		game.tap("Objects");
		game.frames(30);
		assertTrue(game.browse().contains(mossy));
	}
}
