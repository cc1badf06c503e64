/*
 * Boulder artwork needs only the four directional animations from Skin. This class adds the
 * store-facing name, type name, price and SKU, all derived from the skin ID.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.StoreManager;
import com.ixrivo.gravityBoundsCore.StoreSettings;

public class BoulderSkin extends Skin {
	public BoulderSkin(int pSkinID) {
		super(pSkinID);
	}

	public BoulderSkin(Animation pUp, Animation pDown, Animation pLeft, Animation pRight) {
		super(pUp, pDown, pLeft, pRight);
	}
	
	@Override
	public String getName() {
		// IDs 48, 58 and 61 have names; any other ID returns an empty string.
		switch (this.getSkinID()) {
		case 48:
			return Language.getExp("Boulder normal");
			
		case 58:
			return Language.getExp("BoulderMod1");
			
		case 61:
			return Language.getExp("BoulderMnet");
			
		default:
			return "";
		}
	}
	
	@Override
	public String getTypeName() {
		return Language.getExp("Boulder");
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
