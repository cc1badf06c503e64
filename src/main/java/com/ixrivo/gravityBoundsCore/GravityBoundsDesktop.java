/*
 * Desktop launcher that plays all three platform roles itself. It passes one instance to
 * GravityBounds as the ad handler, the preferences source and the purchase handler, then opens a
 * window. Ad and market calls do nothing here, and both preference getters read the same libGDX
 * store by name. purchaseItem grants the product at once with no payment step, then returns to the
 * screen held in Assets.previousScreen.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.ixrivo.gravityBoundsCore.entity.BallSkin;
import com.ixrivo.gravityBoundsCore.entity.BarrelSkin;
import com.ixrivo.gravityBoundsCore.entity.BombSkin;
import com.ixrivo.gravityBoundsCore.entity.BoulderSkin;
import com.ixrivo.gravityBoundsCore.entity.CrateSkin;
import com.ixrivo.gravityBoundsCore.entity.Skin;
import com.ixrivo.gravityBoundsCore.entity.StoreProduct;
import com.ixrivo.gravityBoundsCore.entity.Tile;
import com.ixrivo.gravityBoundsCore.store.IActivityPurchase;

public class GravityBoundsDesktop implements IActivityRequestHandler, IActivityPreferences, IActivityPurchase{
	private static GravityBounds game;
	private static GravityBoundsDesktop application;
	
	//Methode principale du desktopLauncher
	public static void main(String[] argv){
		// Reuses the existing instance if main runs again; only game is replaced.
		if(application == null)
			application = new GravityBoundsDesktop();
		//Creation du jeu avec la fake application.
		game = new GravityBounds(application, application, application);
		// The window is sized from the static fields before create() has run, so it opens at their
		// 800x480 defaults. create() later overwrites them with the real window size.
		new JoglApplication(game, "Gravity Bounds", GravityBounds.ANDROID_WIDTH, GravityBounds.ANDROID_HEIGHT, false);
	}
	
	
	//IActivityRequestHandler
	@Override
	public void showAds(boolean pShow, String type) {}
	@Override
	public void alignAdOnSide(int pSide) {}
	
	//IActivityPreferences
	@Override
	public Preferences getSharedPreferences(String pName) {return Gdx.app.getPreferences(pName);}
	@Override
	public Preferences getPrivatePreferences(String pName) {return Gdx.app.getPreferences(pName);}
	@Override
	public boolean getIsDemo() {return false;}
	@Override
	public boolean getIsTestVersion() {return false;}
	/**
	 * Returning true makes RedeemCode.load re-apply redeemed codes from the private file instead
	 * of synchronizing it with the shared one.
	 */
	@Override
	public boolean getIsPCVersion() {return true;}
	@Override
	public String getPrivatePrefSettingsName() {return "GravityBounds\\settings-gb-pc";}
	@Override
	public String getPrivatePrefScoresName() {return "GravityBounds\\scores-gb-pc";}
	@Override
	public String getPrivatePrefStatsName() {return "GravityBounds\\stats-gb-pc";}
	@Override
	public String getPrivatePrefAchievementName() {return "GravityBounds\\gbacs-gb-pc";}
	@Override
	public String getPrivatePrefSkinSettingsName() {return "GravityBounds\\ssetting-gb-pc";}
	@Override
	public String getPrivatePrefStoreSettingName() {return "GravityBounds\\store-gb-pc";}

	//IActivityPurchase
	@Override
	public void initializeOwnedItems() {}
	@Override
	public void marketLink() {}
	@Override
	public void showFullScreenAds() {}
	/**
	 * Requires main to have run, since the last step goes through the static game. A Skin is
	 * marked PURCHASED in StoreSettings and gets its first-time flag set. It is also unlocked in
	 * the ball or object skin list according to its subtype; a Skin of none of the listed subtypes
	 * is marked but not unlocked. A Tile goes through the same steps using its tile skin ID. Any
	 * other product only triggers the return to the previous screen.
	 */
	@Override
	public void purchaseItem(StoreProduct pProduct) {
		//Donner le produit a l'utilisateur.
		if(pProduct instanceof Skin){
			//Sauvergarder le fait que le skin est acquis.
			StoreSettings.setSkinState("PURCHASED", ((Skin)pProduct).getSkinID());
			if(pProduct instanceof BallSkin)
				SkinSettings.setIsBallSkinUnlocked(((BallSkin)pProduct).getSkinID(), true);
			if(pProduct instanceof BoulderSkin)
				SkinSettings.setIsObjectSkinUnlocked(((BoulderSkin)pProduct).getSkinID(), true);
			if(pProduct instanceof CrateSkin)
				SkinSettings.setIsObjectSkinUnlocked(((CrateSkin)pProduct).getSkinID(), true);
			if(pProduct instanceof BarrelSkin)
				SkinSettings.setIsObjectSkinUnlocked(((BarrelSkin)pProduct).getSkinID(), true);
			if(pProduct instanceof BombSkin)
				SkinSettings.setIsObjectSkinUnlocked(((BombSkin)pProduct).getSkinID(), true);
			
			SkinSettings.setIsFirstTime(((Skin)pProduct).getSkinID(), true);
		}
		else if(pProduct instanceof Tile){
			//Sauvergarder le fait que le skin est acquis.
			StoreSettings.setSkinState("PURCHASED", ((Tile)pProduct).getTileSkinID());
			SkinSettings.setIsTileSkinUnlocked(((Tile)pProduct).getTileSkinID(), true);
			SkinSettings.setIsFirstTime(((Tile)pProduct).getTileSkinID(), true);
		}
			
		
		//Retour a l'ecran precedent
		game.setScreen(Assets.previousScreen);
	}
}
