/*
 * Skin for one ball colour that adds two action animations to the directional ones from Skin. It
 * also exposes store data: a localized display name chosen by skin ID, a localized type name
 * chosen by colour, and a price and SKU looked up by skin ID.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.ixrivo.gravityBoundsCore.Language;
import com.ixrivo.gravityBoundsCore.StoreManager;
import com.ixrivo.gravityBoundsCore.StoreSettings;

public class BallSkin extends Skin
{
	/**
	 * Extra animations beyond the four directional ones, used for the ball's idle actions.
	 */
	private Animation m_action1;

	public Animation getAction1() { return m_action1; }
	public void setAction1(Animation value)
	{
		m_action1 = value;
	}
	
	private Animation m_action2;

	public Animation getAction2() { return m_action2; }
	public void setAction2(Animation value)
	{
		m_action2 = value;
	}
	
	private ColoredBall.ColorType m_color;
	
	public ColoredBall.ColorType getColor()
	{
		return m_color;
	}

	public void setColor(ColoredBall.ColorType value)
	{
		m_color = value;
	}
	
	/**
	 * Builds a skin from an ID only. The action animations stay unset until their setters are
	 * called.
	 */
	public BallSkin(ColoredBall.ColorType pColor, int pSkinID)
	{
		super(pSkinID);
		m_color = pColor;
	}

	/**
	 * Builds a skin from its animations. No skin ID is passed on this path.
	 */
	public BallSkin(Animation pUp, Animation pDown, Animation pLeft, Animation pRight, Animation pAction1,
			Animation pAction2, ColoredBall.ColorType pColor)
	{
		super(pUp, pDown, pLeft, pRight);
		m_action1 = pAction1;
		m_action2 = pAction2;
		m_color = pColor;
	}
	
	/**
	 * Each listed ID maps to a Language.getExp key, and several IDs share a key: for example 3, 6,
	 * 9, 12 and 57 all give "Awesome face". IDs that are not listed, such as 15 to 35, return the
	 * empty default.
	 */
	public String getName()
	{
		String nameString = "";//Default
		
		switch (getSkinID())
		{
			case 1:
				nameString = Language.getExp("Blue berry");
            	break;
            case 2:
            	nameString = Language.getExp("BlueCyclop");
            	break;
            case 3:
            	nameString = Language.getExp("Awesome face");
            	break;
            case 4:
            	nameString = Language.getExp("Lime");
            	break;
            case 5:
            	nameString = Language.getExp("Mustache");
            	break;
            case 6:
            	nameString = Language.getExp("Awesome face");
            	break;
            case 7:
            	nameString = Language.getExp("Orange");
            	break;
            case 8:
            	nameString = Language.getExp("Angry");
            	break;
            case 9:
            	nameString = Language.getExp("Awesome face");
            	break;
            case 10:
            	nameString = Language.getExp("Rasberry");
            	break;
            case 11:
            	nameString = Language.getExp("AlienRed");
            	break;
            case 12:
            	nameString = Language.getExp("Awesome face");
            	break;
            case 13:
            	nameString = Language.getExp("Grape");
            	break;
            case 14:
            	nameString = Language.getExp("BigBrain");
            	break;
            
            case 36:
            	nameString = Language.getExp("Ball normal");
            	break;
            case 37:
            	nameString = Language.getExp("Ball normal");
            	break;
            case 38:
            	nameString = Language.getExp("Ball normal");
            	break;
            case 39:
            	nameString = Language.getExp("Ball normal");
            	break;
            case 40:
            	nameString = Language.getExp("Ball normal");
            	break;
            case 57:
            	nameString = Language.getExp("Awesome face");
            	break;
            case 62:
            	nameString = Language.getExp("CH Ball");
            	break;
        	}
		
		return nameString;
	}
	
	public String getTypeName()
	{
		String tmpName = "";
		
		// m_color must be set, because a switch on a null enum throws NullPointerException. Any
		// colour without a case returns the empty default.
		switch (m_color)
		{
			case Blue:
				tmpName = Language.getExp("Blue ball");
				break;
			case Red:
				tmpName = Language.getExp("Red ball");
				break;
			case Green:
				tmpName = Language.getExp("Green ball");
				break;
			case Purple:
				tmpName = Language.getExp("Purple ball");
				break;
			case Orange:
				tmpName = Language.getExp("Orange ball");
				break;
		}
		
		return tmpName;		
	}
	
	public float getPrice()
	{
		// The price and the SKU are both keyed by skin ID. The price lookup also passes the Ball
		// product type.
		return StoreManager.getProductPrice(getSkinID(), StoreManager.ProductType.Ball);
	}
	
	public String getSku()
	{
		return StoreSettings.getSkinSku(getSkinID());
	}
}
