/*
 * Abstract base for stock room screens; its constructor only passes the game to Screen.
 */
package com.ixrivo.gravityBoundsCore.view;

import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;

public abstract class StockRoomScreen extends Screen {

	public StockRoomScreen(Game pGame) {
		super(pGame);
	}
}
