/*
 * Base class for game screens: holds the Game reference, and subclasses supply the per-frame
 * update and present steps plus their lifecycle handling.
 */
package com.ixrivo.gravityBoundsCore.framework;

public abstract class Screen {
	protected Game game;

	public Screen(Game pGame){
		game = pGame;
	}
	
	public abstract void update(float pDeltaTime); 
	public abstract void present(float pDeltaTime);
	public abstract void pause();
	public abstract void resume();
	public abstract void dispose();
   public abstract boolean isShowingPub();
	
}
