/*
 * Holds the game's shared static state: the platform handlers passed to the constructor, and the
 * screen size measured in create(). It also provides helpers that scale positions laid out for an
 * 800x480 screen to the real one. The constructor must run before any code reads adHandler, prefs
 * or purchase. The size fields keep their 800x480 defaults until create() runs.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.ixrivo.gravityBoundsCore.framework.Game;
import com.ixrivo.gravityBoundsCore.framework.Screen;
import com.ixrivo.gravityBoundsCore.store.IActivityPurchase;
import com.ixrivo.gravityBoundsCore.view.LoadingScreen;

public class GravityBounds extends Game implements ApplicationListener{
	public static int GAME_WIDTH = 800;
	public static int GAME_HEIGHT = 480;
	public static int ANDROID_WIDTH = 800;
	public static int ANDROID_HEIGHT = 480;
	public static int PIXEL_PER_TILE = 48; 
	public static float ANDROID_RATIO = 1;
	public static float DELTA_RATIO = 0;
	public static IActivityRequestHandler adHandler;
	public static IActivityPreferences prefs;
	public static IActivityPurchase purchase;
	
	public Screen getStartScreen() {
		return new LoadingScreen(this, false, true);
	}
	
	public GravityBounds(IActivityRequestHandler pHandler, IActivityPreferences pPrefs, IActivityPurchase pPurchase){
		//Init de la variable globale pour demander les pb / interstitial
		adHandler = pHandler;
		prefs = pPrefs;
		purchase = pPurchase;
	}
	
	
	@Override
	public void create(){
		ANDROID_WIDTH = Gdx.app.getGraphics().getWidth();
		ANDROID_HEIGHT = Gdx.app.getGraphics().getHeight();
		ANDROID_RATIO = (float)ANDROID_WIDTH / ANDROID_HEIGHT;
		// Compares the screen's aspect ratio with 800/480. An 800x480 screen gives about 1.0, and
		// a 1280x720 screen gives 1.778/1.667, about 1.07.
		DELTA_RATIO = 	ANDROID_RATIO / 1.666666666f; //480x800 screen
		//Creation du folder du jeu s'il n'existe pas deja.
		Gdx.files.external("GravityBounds").mkdirs();
		super.create();
	}
	
	@Override
	public void resume(){
		// Each resume swaps in a new loading screen, with flags different from the ones
		// getStartScreen passes.
		setScreen(new LoadingScreen(this, true, false));
	}
	
	public static int getAjustedSizeX(float pSizeX){
		// Scales from an 800-wide layout: with a 1280-pixel width, 100 becomes 1280*100/800 = 160,
		// and the int cast drops any fraction.
		return (int)((ANDROID_WIDTH * pSizeX) / 800.0f);
	}
	
	public static int getAjustedSizeY(float pSizeY){
		// Same scaling against a 480-high layout: with a 720-pixel height, 48 becomes 720*48/480 =
		// 72.
		return (int)((ANDROID_HEIGHT * pSizeY) / 480.0f);
	}
	
	public static float getRatioSizeX(){
		return (float)ANDROID_WIDTH / 800.0f;
	}
	
	public static float getRatioSizeY(){
		return (float)ANDROID_HEIGHT / 480.0f;
	}
}
