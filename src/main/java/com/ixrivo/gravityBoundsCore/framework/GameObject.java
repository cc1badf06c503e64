/*
 * Base class for moving game pieces. It keeps a centre position and a matching bounds rectangle in
 * step, and handles sliding into and stopping against other objects. Setters take and getters
 * return the bottom-left corner, while position holds the centre. collideWith pushes a moving
 * object out of a static one, then calls immobilize. immobilize stops the object and calls
 * playEffect if it moved since previousPosition and hasPlayedSound is false. Subclasses supply
 * update, render, reload, finishMoving and playEffect.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public abstract class GameObject {

    //*****************************************
    //              ATTRIBUTES
    //*****************************************

    public static final int STATE_STATIC = 0;
    public static final int STATE_MOVING = 1;

    public static final int DIRECTION_UP = 0;
    public static final int DIRECTION_DOWN = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;

    public static final float GRAVITY = 0.1f;

    public final Vector2 position;
    public final Rectangle bounds;
    public final Vector2 velocity;
    /**
     * Holds STATE_STATIC or STATE_MOVING; collideWith branches on this field for both objects.
     */
    public int state;
    public boolean hasMoved;
    protected float stateTime;
    public Vector2 previousPosition;
    protected boolean hasPlayedSound;


    //*****************************************
    //              CONSTRUCTORS
    //*****************************************

    public GameObject(float pX, float pY, float pWidth, float pHeight) {
        // position is the centre of the rectangle. For example, pX 10 with width 32 gives
        // position.x 26.
        this.position = new Vector2(pX + (pWidth / 2), pY + (pHeight / 2));
        this.bounds = new Rectangle(pX, pY, pWidth, pHeight);
        this.velocity = new Vector2();
        this.stateTime = 0.0f;
        // Starts at (-1,-1), so immobilize counts any other position as moved.
        this.previousPosition = new Vector2(-1, -1);
        // Starts true, so immobilize plays no effect until the flag is cleared.
        this.hasPlayedSound = true;
    }

    //*****************************************
    //                  UTILS
    //*****************************************

    public abstract void reload();

    public abstract void finishMoving(int pDifficulty);

    public abstract void playEffect();


    //*****************************************
    //                 SETTERS
    //*****************************************

    public void setPositionX(float pX) {
        // Rounds the left-edge value and adds half the width, then rebuilds bounds.x from the
        // centre. For example, pX 10.6 with width 32 gives position.x 27 and bounds.x 11.
        position.x = Math.round(pX) + bounds.width / 2;
        bounds.x = position.x - bounds.width / 2;
    }

    public void setPositionY(float pY) {
        position.y = Math.round(pY) + bounds.height / 2;
        bounds.y = position.y - bounds.height / 2;
    }

    //*****************************************
    //                 GETTERS
    //*****************************************

    public int getPositionX() {
        // The cast to int truncates the left edge toward zero.
        return (int) (position.x - bounds.width / 2);
    }

    public int getPositionY() {
        return (int) (position.y - bounds.height / 2);
    }

    //*****************************************
    //              IMMOBILIZE
    //*****************************************

    public void immobilize() {
        // Clears velocity, state and stateTime together, so the object is fully at rest.
        velocity.set(0.0f, 0.0f);
        this.state = STATE_STATIC;
        stateTime = 0;
        // hasMoved compares exact float coordinates with previousPosition.
        hasMoved = position.x != previousPosition.x || position.y != previousPosition.y;
        if (!hasPlayedSound && hasMoved) {
            playEffect();
        }
    }

    //*****************************************
    //               COLLISION
    //*****************************************

    public void collideWith(GameObject pCollider) {
        // Grows by one on each pass of the overlap loop below.
        int margeErreur = 0;
        if (state == STATE_MOVING && pCollider.state == STATE_STATIC) {
            // Repeats until the rectangles stop overlapping. Only one axis changes, chosen by
            // testing x velocity before y. The margin is taken away when the velocity is positive
            // and added when it is negative.
            while (OverlapTester.overlapRectangles(bounds, pCollider.bounds)) {
                if (velocity.x > 0) {
                    setPositionX((float) (Math.floor(position.x - margeErreur)));
                } else if (velocity.x < 0) {
                    setPositionX((float) (Math.floor(position.x + margeErreur)));
                } else if (velocity.y > 0) {
                    setPositionY((float) (Math.floor(position.y - margeErreur)));
                } else if (velocity.y < 0) {
                    setPositionY((float) (Math.floor(position.y + margeErreur)));
                }
                ++margeErreur;
            }
            immobilize();
        } else if (state == STATE_MOVING && pCollider.state == STATE_MOVING) {
            // When two moving objects touch, this one takes the other's velocity scaled by 0.9999.
            // No other pairing of states changes either object.
            velocity.set(pCollider.velocity.x * 0.9999f, pCollider.velocity.y * 0.9999f);
        }
    }


    //*****************************************
    //              UPDATE
    //*****************************************

    public abstract void update(float pDelta, int pLevelGravity);

    //*****************************************
    //               RENDER
    //*****************************************

    public abstract void render(SpriteBatch pSpriteBatch);
}
