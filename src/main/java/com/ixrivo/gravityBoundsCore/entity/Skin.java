/*
 * Abstract base for skins: four directional animations that renderers choose from by movement
 * direction, plus a skin ID used for store lookups and the new-skin flag. Each constructor sets
 * only one part. An ID-built skin has null animations until the setters run, and an
 * animation-built skin keeps ID 0.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.ixrivo.gravityBoundsCore.SkinSettings;

public abstract class Skin implements StoreProduct {

    private Animation m_animationUp;
    private Animation m_animationDown;
    private Animation m_animationLeft;
    private Animation m_animationRight;

    private int m_skinID;

    public Animation getUp() {

        return m_animationUp;

    }

    public void setUp(Animation value) {

        m_animationUp = value;

    }

    public Animation getDown() {

        return m_animationDown;

    }

    public void setDown(Animation value) {

        m_animationDown = value;

    }

    public Animation getLeft() {

        return m_animationLeft;

    }

    public void setLeft(Animation value) {

        m_animationLeft = value;

    }

    public Animation getRight() {

        return m_animationRight;

    }

    public void setRight(Animation value) {

        m_animationRight = value;

    }

    public int getSkinID () {

        return m_skinID;

    }

    /**
     * Answered by SkinSettings for this skin's ID.
     */
    public boolean getIsNewSkin () {

        return SkinSettings.getIsFirstTime(m_skinID);

    }

    public Skin(Animation pUp, Animation pDown, Animation pLeft, Animation pRight) {

        m_animationUp = pUp;
        m_animationDown = pDown;
        m_animationLeft = pLeft;
        m_animationRight = pRight;

    }

    public Skin(int pSkinID) {

        m_skinID = pSkinID;

    }

}
