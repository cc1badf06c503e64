/*
 * A Button that draws a lock icon centred over itself while isLocked is true.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;

public class DifficultyButton extends Button{

    //*****************************************				
    //              ATTRIBUTES						
    //***************************************** 

    public boolean isLocked;

	
	
	//*****************************************				
    //              CONSTRUCTORS	
    //*****************************************						

    public DifficultyButton(String pText, Button.ButtonStyle pStyle, boolean pLocked) {
    	
    	super(pText, pStyle);
    	isLocked = pLocked;
      
    }
    
    //*****************************************
    //                  RENDER            
    //***************************************** 
    @Override
    public void draw(SpriteBatch pSpriteBatch, float actorAlpha){
    	
    	// The button is drawn first so the icon appears on top of it.
    	super.draw(pSpriteBatch, actorAlpha);

    	if(isLocked){
    		// The icon is scaled by the screen ratios and centred by taking half its scaled size
    		// from the button centre. For example, a 200-wide button with a 40-pixel icon at ratio
    		// 1.5 draws it 60 wide at x+70.
    		pSpriteBatch.draw(Assets.lockIcon, x + width/2 - (Assets.lockIcon.getRegionWidth() * GravityBounds.getRatioSizeX()) / 2.0f, 
    				y + height/2 - (Assets.lockIcon.getRegionHeight() * GravityBounds.getRatioSizeY()) / 2.0f,
    				Assets.lockIcon.getRegionWidth() * GravityBounds.getRatioSizeX(),
    				Assets.lockIcon.getRegionHeight() * GravityBounds.getRatioSizeY());
    	}
    }

    
}
