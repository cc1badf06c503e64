/*
 * Crate skin that adds store data to the base Skin: a localized name per skin ID, a fixed type
 * label, a price from the object price table and a SKU from store settings.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.StoreManager;
import com.ixrivo.gravityBoundsCore.StoreSettings;

public class CrateSkin extends Skin {

    public CrateSkin (int pSkinID) {

        super(pSkinID);

    }

    public CrateSkin(Animation pUp, Animation pDown, Animation pLeft, Animation pRight) {

        super(pUp, pDown, pLeft, pRight);

    }

    /**
     * Only skin IDs 49 and 59 have names; any other ID, including the 0 left by the animation-only
     * constructor, returns an empty string.
     */
    @Override
    public String getName () {

        String name = "";

        switch (getSkinID()) {

            case 49:

                name = Language.getExp("Crate normal");

                break;

            case 59:

                name = Language.getExp("CrateMod1");

                break;

        }

        return name;

    }

    @Override
    public String getTypeName () {

        return Language.getExp("Crate");

    }

    @Override
    public float getPrice() {

        return StoreManager.getProductPrice(getSkinID(), StoreManager.ProductType.Object);

    }

    @Override
    public String getSku () {

        return StoreSettings.getSkinSku(getSkinID());

    }

}
