/*
 * Bomb artwork: Skin's four directional animations plus two action animations, which Bomb plays
 * without looping when its action state is 1 or 2. The name, type name, price and SKU all derive
 * from the skin ID, through Language, StoreManager and StoreSettings.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.StoreManager;
import com.ixrivo.gravityBoundsCore.StoreSettings;

public class BombSkin extends Skin {
	// GETTER/SETTER FOR extra TEXTURES
	private Animation m_action1;
	public Animation getAction1() {
		return m_action1;
	}
	public void setAction1(Animation value) {
		m_action1 = value;
	}
	
	private Animation m_action2;
	public Animation getAction2() {
		return m_action2;
	}
	public void setAction2(Animation value) {
		m_action2 = value;
	}
	
	/**
	 * This constructor sets only the ID and leaves both action animations unset.
	 */
	public BombSkin(int pSkinID) {
		super(pSkinID);
	}

	public BombSkin(Animation pUp, Animation pDown, Animation pLeft, Animation pRight, Animation pAction1, Animation pAction2) {
		super(pUp, pDown, pLeft, pRight);
		m_action1 = pAction1;
		m_action2 = pAction2;
	}
	
	@Override
	public String getName() {
		// IDs 15, 16 and 41 are named; every other ID gives an empty string.
		switch (this.getSkinID()) {
		case 15:
			return Language.getExp("Awesome face");
			
		case 16:
			return Language.getExp("Black berry");
			
		case 41:
			return Language.getExp("Bomb normal");
			
		default:
			return "";
		}
	}
	
	@Override
	public String getTypeName() {
		return Language.getExp("Bomb");
	}
	
	@Override
	public float getPrice() {
		return StoreManager.getProductPrice(this.getSkinID(), StoreManager.ProductType.Object);
	}
	
	@Override
	public String getSku() {
		return StoreSettings.getSkinSku(this.getSkinID());
	}
}
