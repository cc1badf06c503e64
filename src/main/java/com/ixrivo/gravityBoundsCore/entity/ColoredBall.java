/*
 * Draws a coloured ball and handles its explosion, stop sound and skin. A ball that is not
 * exploding draws a frame chosen from its BallSkin by movement direction or action state. Once
 * exploding, it draws a particle effect tinted by its ColorType. explodeWithBall uses the other
 * ball's class and colour to decide whether a collision sets it exploding, and tells WorldListener
 * only on that switch. playEffect plays the stop sound only while hasPlayedSound is false, then
 * sets the flag.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.World;
import com.ixrivo.gravityBoundsCore.WorldListener;

public class ColoredBall extends Ball 
{
    /**
     * The colour decides both which balls this one explodes with and the tint of its explosion.
     */
    public enum ColorType {
        Blue, Red, Green, Purple, Orange
    }
    /**
     * The field is public and also has accessors. reload overwrites it with the skin for the
     * current colour.
     */
    public BallSkin skin;
    public BallSkin getSkin() {
        return skin;
    }
    public void setSkin(BallSkin value) {
        skin = value;
    }
    
    public ColorType colorType;
    public ParticleEffect explosion;

    public ColoredBall(float pX, float pY, ColorType pColorType, BallSkin pSkin) {
        super(pX, pY);
        this.colorType = pColorType;
        // Each ball builds its own ParticleEffect from the one obtained from Assets.lstExplosion.
        this.explosion = new ParticleEffect(Assets.lstExplosion.obtain());
        this.skin = pSkin;
    }

    @Override
    public void render(SpriteBatch pSpriteBatch) 
    {
        if (this.ballState != BALLSTATE_EXPLODING) {
            TextureRegion textureRegion;
            // The checks run in order, so horizontal movement outranks vertical: a moving ball
            // with velocity (-1, 4) shows the left animation. The action checks are reached only
            // by a ball that is not moving, or one that is moving with zero velocity.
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
            // Action animations play once, without looping.
            else if (this.actionState == 1) {
            	textureRegion = this.skin.getAction1().getKeyFrame(this.stateTime, false);
            } 
            else if (this.actionState == 2) {
            	textureRegion = this.skin.getAction2().getKeyFrame(this.stateTime, false);
            }
            else {
            	// With no movement and no action, frame 0 of the right animation is the resting
            	// image.
            	textureRegion = this.skin.getRight().getKeyFrame(0, false);
            }
            
            // The pixel size over PIXEL_PER_TILE converts to world units. A 48-pixel region at 16
            // pixels per tile is 3 units wide and is drawn from position minus 1.5, so it is
            // centred.
            float actualWidth = (float) textureRegion.getRegionWidth() / GravityBounds.PIXEL_PER_TILE;
            float actualHeight = (float) textureRegion.getRegionHeight() / GravityBounds.PIXEL_PER_TILE;
            
            // Draw the texture to spriteBatch
            pSpriteBatch.draw(textureRegion, 
                    this.position.x - actualWidth / 2,
                    this.position.y - actualHeight / 2,
                    actualWidth, actualHeight);
        }
        else {
            this.explosion.setPosition(this.position.x, this.position.y);
            
            // Each case sets RGB tints on the first two emitters, so the effect must have at least
            // two. Purple is the only colour whose two emitters get different tints. The tints are
            // reapplied on every frame.
            switch (this.colorType) {
                case Blue:
                    this.explosion.getEmitters().get(0).getTint().setColors(new float[] { 0.3f, 0.5f, 1.0f });
                    this.explosion.getEmitters().get(1).getTint().setColors(new float[] { 0.3f, 0.5f, 1.0f });
                    break;
                case Red:
                    this.explosion.getEmitters().get(0).getTint().setColors(new float[] { 1.0f, 0.2f, 0.2f });
                    this.explosion.getEmitters().get(1).getTint().setColors(new float[] { 1.0f, 0.2f, 0.2f });
                    break;
                case Purple:
                    this.explosion.getEmitters().get(0).getTint().setColors(new float[] { 0.8f, 0.1f, 0.8f });
                    this.explosion.getEmitters().get(1).getTint().setColors(new float[] { 0.6f, 0.0f, 0.6f });
                    break;
                case Orange:
                    this.explosion.getEmitters().get(0).getTint().setColors(new float[] { 1.0f, 0.7f, 0.1f });
                    this.explosion.getEmitters().get(1).getTint().setColors(new float[] { 1.0f, 0.7f, 0.1f });
                    break;
                case Green:
                    this.explosion.getEmitters().get(0).getTint().setColors(new float[] { 0.5f, 1.0f, 0.3f });
                    this.explosion.getEmitters().get(1).getTint().setColors(new float[] { 0.5f, 1.0f, 0.3f });
                    break;
            }
            
            // The effect advances by the frame's delta time.
            this.explosion.draw(pSpriteBatch, Gdx.graphics.getDeltaTime());
            this.explosion.start();
        }
    }

    @Override
    public void playEffect() {
        // The stop sound is played only once
        if (this.ballState != BALLSTATE_EXPLODING 
                && this.ballState != BALLSTATE_EXPLODED 
                && !this.hasPlayedSound) {
            Assets.playSound(Assets.ballStop, 0.15f);
            this.hasPlayedSound = true;
        }
    }

    @Override
    public void reload() {
        // The skin is looked up from Assets by colorType, so a change of colour shows after the
        // next reload.
        this.skin = Assets.getActualBallSkin(this.colorType);
    }

    @Override
    public boolean explodeWithBall(Ball pBall) {
        // This is read before any change, so WorldListener.explosion fires only on the switch into
        // exploding. stateTime still restarts at 0 on every hit that sets the exploding state.
        boolean isFirstFrameExploding = this.ballState != BALLSTATE_EXPLODING;
        
        // Enum.valueOf maps the other ball's simple class name to a World.Object constant and
        // throws IllegalArgumentException if no constant has that name. Only ColoredBall, Bomb and
        // Boulder have cases here, so any other constant changes nothing.
        switch (World.Object.valueOf(pBall.getClass().getSimpleName()))
        {
        case ColoredBall:
            // Balls of the same colour explode, for example Red with Red; a Red ball hit by a Blue
            // one keeps its state.
            if (this.colorType == ((ColoredBall) pBall).colorType) {
                this.ballState = BALLSTATE_EXPLODING;
                this.stateTime = 0;

                if (isFirstFrameExploding) {
                    WorldListener.explosion();
                }
            }
            break;
        // A bomb sets off a coloured ball of any colour.
        case Bomb:
            this.ballState = BALLSTATE_EXPLODING;
            this.stateTime = 0;

            if (isFirstFrameExploding) {
                WorldListener.explosion();
            }
            break;
        case Boulder:
            // Destroy nothing.
            break;
        }

        // The resulting state is returned, so a ball that is already exploding reports true even
        // after a hit from a different-coloured ball or a boulder.
        return this.ballState == BALLSTATE_EXPLODING;
    }
}
