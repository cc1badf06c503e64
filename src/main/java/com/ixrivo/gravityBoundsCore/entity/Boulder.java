/*
 * Draws a boulder ball from its BoulderSkin and centres it on its position. While moving, it picks
 * a looping animation by direction; when still, it shows frame 0 of the right animation. A boulder
 * never explodes: explodeWithBall always returns false, and it has no particle effect and no
 * sound.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;

public class Boulder extends Ball 
{
	private BoulderSkin skin;

	public Boulder(float pX, float pY, BoulderSkin pSkin) {
		super(pX, pY);
		this.skin = pSkin;
	}
	
	@Override
	public void render(SpriteBatch pSpriteBatch) 
	{
		TextureRegion textureRegion;
		// Horizontal velocity is checked first, so diagonal movement shows the left or right
		// animation.
		if (this.state == STATE_MOVING && this.velocity.x > 0) {
			textureRegion = this.skin.getRight().getKeyFrame(this.stateTime, true);
		}
		else if (this.state == STATE_MOVING && this.velocity.x < 0) {
			textureRegion = this.skin.getLeft().getKeyFrame(this.stateTime, true);
		}
		else if (this.state == STATE_MOVING && this.velocity.y > 0) {
			textureRegion = this.skin.getUp().getKeyFrame(this.stateTime, true);
		}
		else if (this.state == STATE_MOVING && this.velocity.y < 0) {
			textureRegion = this.skin.getDown().getKeyFrame(this.stateTime, true);
		}
		else {
			textureRegion = this.skin.getRight().getKeyFrame(0, false);
		}
		
		// The pixel size over PIXEL_PER_TILE gives the size in world units, and half of it is
		// subtracted to centre the image.
		float actualWidth = (float) textureRegion.getRegionWidth() / GravityBounds.PIXEL_PER_TILE;
		float actualHeight = (float) textureRegion.getRegionHeight() / GravityBounds.PIXEL_PER_TILE;
		
		pSpriteBatch.draw(textureRegion, 
				this.position.x - actualWidth / 2,
				this.position.y - actualHeight / 2,
				actualWidth, actualHeight);
	}

	@Override
	public void playEffect() {
		// This method is a no-op for Boulder
	}

	@Override
	public void reload() {
		// Replaces the skin with the default boulder skin from Assets, discarding the skin given
		// to the constructor.
		this.skin = (BoulderSkin) Assets.boulderSkin.getDefaultSkin();
	}

	@Override
	public boolean explodeWithBall(Ball pBall) {
		// No ball can destroy a boulder. Bomb and ColoredBall likewise leave their own state
		// unchanged when a Boulder hits them.
		return false;
	}
}
