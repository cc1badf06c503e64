/*
 * Holds a barrel's artwork and its store data. The four directional animations are kept by Skin,
 * and this class adds eight transition animations: one per direction for going from standing to
 * rolling, and one per direction for going back. Everything the store shows is derived from the
 * skin ID: the display name chosen by ID, the type name and the price, both looked up through
 * Language and StoreManager, and a SKU from StoreSettings.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.StoreManager;
import com.ixrivo.gravityBoundsCore.StoreSettings;

public class BarrelSkin extends Skin {
	// GETTER/SETTER FOR extra TEXTURES
	private Animation m_standingToRollingUp;
	public Animation getStandingToRollingUp() {
		return m_standingToRollingUp;
	}
	public void setStandingToRollingUp(Animation value) {
		m_standingToRollingUp = value;
	}
	
	private Animation m_standingToRollingDown;
	public Animation getStandingToRollingDown() {
		return m_standingToRollingDown;
	}
	public void setStandingToRollingDown(Animation value) {
		m_standingToRollingDown = value;
	}
	
	private Animation m_standingToRollingLeft;
	public Animation getStandingToRollingLeft() {
		return m_standingToRollingLeft;
	}
	public void setStandingToRollingLeft(Animation value) {
		m_standingToRollingLeft = value;
	}
	
	private Animation m_standingToRollingRight;
	public Animation getStandingToRollingRight() {
		return m_standingToRollingRight;
	}
	public void setStandingToRollingRight(Animation value) {
		m_standingToRollingRight = value;
	}
	
	private Animation m_rollingToStandingUp;
	public Animation getRollingToStandingUp() {
		return m_rollingToStandingUp;
	}
	public void setRollingToStandingUp(Animation value) {
		m_rollingToStandingUp = value;
	}

	private Animation m_rollingToStandingDown;
	public Animation getRollingToStandingDown() {
		return m_rollingToStandingDown;
	}
	public void setRollingToStandingDown(Animation value) {
		m_rollingToStandingDown = value;
	}

	private Animation m_rollingToStandingLeft;
	public Animation getRollingToStandingLeft() {
		return m_rollingToStandingLeft;
	}
	public void setRollingToStandingLeft(Animation value) {
		m_rollingToStandingLeft = value;
	}

	private Animation m_rollingToStandingRight;
	public Animation getRollingToStandingRight() {
		return m_rollingToStandingRight;
	}
	public void setRollingToStandingRight(Animation value) {
		m_rollingToStandingRight = value;
	}
	
	/**
	 * Builds a skin from its ID alone, which getName, getPrice and getSku key on; none of the
	 * transition animations is set here.
	 */
	public BarrelSkin(int pSkinID) {
		super(pSkinID);
	}

	/**
	 * The four directional animations go to Skin, then the standing-to-rolling set and the
	 * rolling-to-standing set, each ordered up, down, left, right. Because every argument has the
	 * same type, swapping two of them compiles and silently swaps the animations.
	 */
	public BarrelSkin(Animation pUp, Animation pDown, Animation pLeft, Animation pRight, 
			Animation pStandingToRollingUp, Animation pStandingToRollingDown, 
			Animation pStandingToRollingLeft, Animation pStandingToRollingRight,
			Animation pRollingToStandingUp, Animation pRollingToStandingDown,
			Animation pRollingToStandingLeft, Animation pRollingToStandingRight) {
		super(pUp, pDown, pLeft, pRight);
		m_standingToRollingUp = pStandingToRollingUp;
		m_standingToRollingDown = pStandingToRollingDown;
		m_standingToRollingLeft = pStandingToRollingLeft;
		m_standingToRollingRight = pStandingToRollingRight;
		
		m_rollingToStandingUp = pRollingToStandingUp;
		m_rollingToStandingDown = pRollingToStandingDown;
		m_rollingToStandingLeft = pRollingToStandingLeft;
		m_rollingToStandingRight = pRollingToStandingRight;
	}

	@Override
	public String getName() {
		// Only IDs 50 and 60 have a name; any other ID yields an empty string rather than null.
		switch (this.getSkinID()) {
		case 50:
			return Language.getExp("Barrel normal");
			
		case 60:
			return Language.getExp("BarrelMod1");
			
		default:
			return "";
		}
	}
	
	@Override
	public String getTypeName() {
		return Language.getExp("Barrel");
	}
	
	@Override
	public float getPrice() {
		// The price is not fixed here; it is looked up from StoreManager by skin ID as a
		// ProductType.Object product.
		return StoreManager.getProductPrice(this.getSkinID(), StoreManager.ProductType.Object);
	}
	
	@Override
	public String getSku() {
		// The SKU is looked up from StoreSettings by skin ID, the same key the price uses.
		return StoreSettings.getSkinSku(this.getSkinID());
	}
}
