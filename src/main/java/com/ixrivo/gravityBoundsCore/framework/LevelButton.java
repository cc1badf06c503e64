/*
 * Draws a level-select button and then overlays status icons on it, each scaled by the game's
 * screen ratios. A locked button shows only a centred lock icon. An unlocked button shows a medal
 * chosen by medal state and, when the ghost flag is set, a ghost icon below it. Medal state and
 * the ghost flag are fixed in the constructor. isLocked is public and is read again on every draw.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;

public class LevelButton extends Button {
	/**
	 * Public, so the owner can lock or unlock the button after construction; the next draw picks
	 * up the change.
	 */
	public boolean isLocked;
   /**
    * Values 1 to 4 select bronze, silver, gold or platinum; any other value, such as 0, draws no
    * medal.
    */
   private int medalState;
   private boolean isGhostModeSuccess;

   public LevelButton(String pText, ButtonStyle pStyle, int pMedalState, boolean pLocked, boolean pIsGhostModeSuccess){
	   super(pText, pStyle);
     this.isLocked = pLocked;
     this.medalState = pMedalState;
     isGhostModeSuccess = pIsGhostModeSuccess;
   }
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The normal button face is drawn first so the icons painted below appear on top of it.
		super.draw(batch, parentAlpha);
		
      if (isLocked){
         // Centres the scaled icon: half its scaled size is subtracted from the button centre. For
         // example, with width 100, a 32 px region and ratio 1.5, x is x + 50 - 24 = x + 26 and
         // the icon is drawn 48 wide.
         batch.draw(Assets.lockIcon, x + width / 2 - Assets.lockIcon.getRegionWidth() *
                 GravityBounds.getRatioSizeX() / 2,
                 y + height / 2 - Assets.lockIcon.getRegionHeight() *
                          GravityBounds.getRatioSizeY() / 2, Assets.lockIcon.getRegionWidth() *
                 GravityBounds.getRatioSizeX(), Assets.lockIcon.getRegionHeight() * GravityBounds.getRatioSizeY());
      }else{
			// Every medal uses the same offset (55, 45) in design units, scaled by the ratios, so
			// at most one medal occupies that spot.
			switch (medalState) {
				case 1:
                batch.draw(Assets.bronzeMedal, x + 55 * GravityBounds.getRatioSizeX(),
                        y + 45 * GravityBounds.getRatioSizeY(), Assets.bronzeMedal.getRegionWidth()*GravityBounds.getRatioSizeX(),
                        Assets.bronzeMedal.getRegionHeight() * GravityBounds.getRatioSizeY());
					break;
				case 2:
                batch.draw(Assets.silverMedal, x + 55 * GravityBounds.getRatioSizeX(),
                        y + 45 * GravityBounds.getRatioSizeY(), Assets.silverMedal.getRegionWidth() *
								   GravityBounds.getRatioSizeX(), Assets.silverMedal.getRegionHeight() *
                        GravityBounds.getRatioSizeY());
					break;
				case 3:
                batch.draw(Assets.goldMedal, x + 55 * GravityBounds.getRatioSizeX(),
                        y + 45 * GravityBounds.getRatioSizeY(), Assets.goldMedal.getRegionWidth() *
								   GravityBounds.getRatioSizeX(), Assets.goldMedal.getRegionHeight() *
								   GravityBounds.getRatioSizeY());
					break;
				case 4:
                batch.draw(Assets.platinumMedal, x + 55 * GravityBounds.getRatioSizeX(),
                        y + 45 * GravityBounds.getRatioSizeY(), Assets.platinumMedal.getRegionWidth() *
								   GravityBounds.getRatioSizeX(), Assets.platinumMedal.getRegionHeight() *
								   GravityBounds.getRatioSizeY());
					break;
			}

         // The ghost icon shares the medal's x but sits lower at 5. It is drawn whether or not a
         // medal is shown, but never on a locked button.
         if (isGhostModeSuccess) {
            batch.draw(Assets.ghostModeLevelIcon, x + 55 * GravityBounds.getRatioSizeX(),
                    y + 5 * GravityBounds.getRatioSizeY(),
                    Assets.ghostModeLevelIcon.getRegionWidth() * GravityBounds.getRatioSizeX(),
                    Assets.ghostModeLevelIcon.getRegionHeight() * GravityBounds.getRatioSizeY());
         }
		}
	}
}
