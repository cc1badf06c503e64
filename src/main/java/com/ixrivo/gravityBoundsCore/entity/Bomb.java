/*
 * Draws a bomb ball and decides when it blows up. While it is not exploding, it picks a frame from
 * its BombSkin by movement direction or action state and draws it centred on its position. Once
 * exploding, it draws a tinted particle effect instead. explodeWithBall is what moves it into the
 * exploding state, and it tells WorldListener only on that first switch.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.WorldListener;

public class Bomb extends Ball 
{
	private BombSkin skin;
	public ParticleEffect explosion;

	public Bomb(float pX, float pY, BombSkin pSkin) {
		super(pX, pY);
		// Each bomb builds its own ParticleEffect from the one obtained from Assets.lstExplosion.
		this.explosion = new ParticleEffect(Assets.lstExplosion.obtain());
		this.skin = pSkin;
	}
	
	@Override
	public void render(SpriteBatch pSpriteBatch) 
	{
		if (this.ballState != BALLSTATE_EXPLODING) {
			TextureRegion textureRegion;
			// The branch order sets the priority, so horizontal velocity wins over vertical: a
			// moving bomb with velocity (2, -3) shows the right animation. Movement frames loop,
			// action frames play once from stateTime, and a bomb that is neither moving nor acting
			// shows frame 0 of the right animation.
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
			else if (this.actionState == 1) {
				textureRegion = this.skin.getAction1().getKeyFrame(this.stateTime, false);
			}
			else if (this.actionState == 2) {
				textureRegion = this.skin.getAction2().getKeyFrame(this.stateTime, false);
			}
			else {
				textureRegion = this.skin.getRight().getKeyFrame(0, false);
			}
			
			// Dividing the region's pixel size by PIXEL_PER_TILE gives world units. At 32 pixels
			// per tile, a 64-pixel region is drawn 2 units wide, and it is offset by half its size
			// so it is centred on position.
			float actualWidth = (float) textureRegion.getRegionWidth() / GravityBounds.PIXEL_PER_TILE;
			float actualHeight = (float) textureRegion.getRegionHeight() / GravityBounds.PIXEL_PER_TILE;
			
			pSpriteBatch.draw(textureRegion, 
					this.position.x - actualWidth / 2,
					this.position.y - actualHeight / 2,
					actualWidth, actualHeight);
		}
		else {
			this.explosion.setPosition(this.position.x, this.position.y);
			// This assumes the effect has at least two emitters. Both tints are reset on every
			// frame before drawing.
			this.explosion.getEmitters().get(0).getTint().setColors(new float[] { 0.3f, 0.3f, 0.3f });
			this.explosion.getEmitters().get(1).getTint().setColors(new float[] { 0.9f, 0.8f, 0.7f });
			
			this.explosion.draw(pSpriteBatch, Gdx.graphics.getDeltaTime());
			this.explosion.start();
		}
	}

	@Override
	public void playEffect() {
		// This method is a no-op for Bomb
	}

	@Override
	public void reload() {
		this.skin = (BombSkin) Assets.bombSkin.getDefaultSkin();
	}

	@Override
	public boolean explodeWithBall(Ball pBall) {
		// This is read before any state change, so WorldListener.explosion fires only on the call
		// that first switches to exploding. stateTime, by contrast, is reset to 0 on every hit
		// that is not from a boulder.
		boolean isFirstFrameExploding = this.ballState != BALLSTATE_EXPLODING;
		
		// Anything but a boulder sets the bomb off.
		if (!(pBall instanceof Boulder)) {
			this.ballState = BALLSTATE_EXPLODING;
			this.stateTime = 0;

			if (isFirstFrameExploding) {
				WorldListener.explosion();
			}
		}

		// The current state is reported, so a bomb that is already exploding returns true even
		// when a boulder hits it.
		return this.ballState == BALLSTATE_EXPLODING;
	}
}
