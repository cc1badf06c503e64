/*
 * Models a pushable crate that slides one tile per world move and then snaps to the grid. On the
 * first update after the world starts moving, update resets the per-move flags, records the start
 * position and sets velocity from the direction. Later calls advance the crate along that axis
 * until it is one unit from the start. render chooses a directional animation by state and
 * velocity sign, and finishMoving credits the tiles covered to StatsCompiler according to
 * difficulty.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.StatsCompiler;
import com.ixrivo.gravityBoundsCore.World;
import com.ixrivo.gravityBoundsCore.framework.GameObject;

public class Crate extends GameObject {

    // Variables Statiques important
    public static float CRATE_WIDTH = 1;
    public static float CRATE_HEIGHT = 1;
    private static final float CRATE_SPEED = 1.5f;

    // Variables importantes
    private float stateTime;
    private CrateSkin skin;

    public Crate(float x, float y, CrateSkin pSkin) {
        super(x, y, CRATE_WIDTH, CRATE_HEIGHT);
        state = STATE_STATIC;
        stateTime = 0;
        skin = pSkin;
    }

    @Override
    public void update(float deltaTime, int direction) {

        // Runs once per world move: clearing hasPlayedSound lets playEffect sound again for this
        // move, and previousPosition is the point the one-unit stop test below measures from.
        if (World.isFirstUpdateAfterWorldMoving == true) {
            hasPlayedSound = false;
            hasMoved = false;
            previousPosition = position.cpy();
            switch (direction) {

                case DIRECTION_UP:

                    velocity.set(0, CRATE_SPEED);

                    break;

                case DIRECTION_DOWN:

                    velocity.set(0, -CRATE_SPEED);

                    break;

                case DIRECTION_LEFT:

                    velocity.set(-CRATE_SPEED, 0);

                    break;

                case DIRECTION_RIGHT:

                    velocity.set(CRATE_SPEED, 0);

                    break;

                default:

                    break;


            }

        }

        // Moves only along the axis of the given direction; an unknown direction leaves position
        // untouched even if velocity is non-zero.
        switch (direction) {

            case DIRECTION_UP:

                position.add(0, velocity.y * deltaTime);

                break;

            case DIRECTION_DOWN:

                position.add(0, velocity.y * deltaTime);

                break;

            case DIRECTION_LEFT:

                position.add(velocity.x * deltaTime, 0);

                break;

            case DIRECTION_RIGHT:

                position.add(velocity.x * deltaTime, 0);

                break;

            default:

                break;

        }

        // Keeps bounds centred on position: position is the crate's centre, while bounds.x and
        // bounds.y are its lower-left corner.
        bounds.x = position.x - bounds.width / 2;
        bounds.y = position.y - bounds.height / 2;

        // On prépare le stateTime et le state
        if (velocity.x == 0 && velocity.y == 0) {

            if (state != STATE_STATIC) {

                state = STATE_STATIC;
                stateTime = 0;

            }

        } else if (state != STATE_MOVING) {

            // stateTime is reset only when the state actually changes (here and in the static
            // branch above), so each move's animation starts at its first frame and then runs on
            // across frames.
            state = STATE_MOVING;
            stateTime = 0;

        }

        // On arrete le mouvement si l'écart entre notre position actuelle et la position de départ est d'au moins une case
        if (position.cpy().sub(previousPosition).len() >= 1) {

            // Once the crate is at least one unit from the start, movement stops and both
            // coordinates are floored. For example, starting at y = 3.0 moving up with deltaTime
            // 0.7, one step reaches y = 4.05, the distance 1.05 passes the test, and the crate
            // settles at y = 4.
            immobilize();
            setPositionX((float) Math.floor(position.x));
            setPositionY((float) Math.floor(position.y));

        } else if (velocity.len() != CRATE_SPEED && velocity.len() > 0) {

            // When velocity's magnitude is neither zero nor CRATE_SPEED, it is set back to full
            // speed along the current direction.
            switch (direction) {

                case DIRECTION_UP:

                    velocity.set(0, CRATE_SPEED);

                    break;

                case DIRECTION_DOWN:

                    velocity.set(0, -CRATE_SPEED);

                    break;

                case DIRECTION_LEFT:

                    velocity.set(-CRATE_SPEED, 0);

                    break;

                case DIRECTION_RIGHT:

                    velocity.set(CRATE_SPEED, 0);

                    break;

                default:

                    break;

            }

        }

        stateTime += deltaTime;

    }

    @Override
    public void reload() {

        skin = (CrateSkin) Assets.crateSkin.getDefaultSkin();

    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        TextureRegion currentFrame;

        // Horizontal velocity is tested before vertical, and any non-moving state shows the first
        // frame of the right-facing animation.
        if (state == STATE_MOVING && velocity.x > 0) {

            currentFrame = skin.getRight().getKeyFrame(stateTime, true);

        } else if (state == STATE_MOVING && velocity.x < 0) {

            currentFrame = skin.getLeft().getKeyFrame(stateTime, true);

        } else if (state == STATE_MOVING && velocity.y > 0) {

            currentFrame = skin.getUp().getKeyFrame(stateTime, true);

        } else if (state == STATE_MOVING && velocity.y < 0) {

            currentFrame = skin.getDown().getKeyFrame(stateTime, true);

        } else {

            currentFrame = skin.getRight().getKeyFrame(0, false);

        }

        // Draw size is the frame's pixel size converted to tiles, offset by half so the sprite is
        // centred on position; a frame twice PIXEL_PER_TILE wide draws two units wide.
        float drawWidth = ((float) currentFrame.getRegionWidth()) / GravityBounds.PIXEL_PER_TILE;
        float drawHeight = ((float) currentFrame.getRegionHeight()) / GravityBounds.PIXEL_PER_TILE;

        spriteBatch.draw(currentFrame, position.x - (drawWidth / 2), position.y - (drawHeight / 2), drawWidth, drawHeight);

    }

    @Override
    public void playEffect() {

        // hasPlayedSound is cleared on the first update of each move, so the sound plays at most
        // once per move however often this is called.
        if (hasPlayedSound == false) {

            Assets.playSound(Assets.crateMove, 0.25f);
            hasPlayedSound = true;

        }

    }

    // Permet d'effectuer des taches spécifique à l'objet lorsqu'il s'arrête de bouger
    @Override
    public void finishMoving(int pDifficulty) {

        // Calcul de la distance réelle entre la position précédente et la nouvelle en comptant
        // qu'il n'y a pas d'obstacle sur le chemin
        int nbTileX = (int) Math.abs(previousPosition.x - position.x);
        // Distances are truncated to whole tiles and summed; a one-axis move leaves the other
        // delta at zero, so (2,3) to (2,5) credits 2.
        int nbTileY = (int) Math.abs(previousPosition.y - position.y);

        // Difficulty 2 also feeds the crate-specific orange counter; values outside 0 to 5 record
        // nothing.
        switch (pDifficulty) {

            case 0:

                StatsCompiler.getInstance().addMoveBlueTile(nbTileX + nbTileY);

                break;

            case 1:

                StatsCompiler.getInstance().addMoveGreenTile(nbTileX + nbTileY);

                break;

            case 2:

                StatsCompiler.getInstance().addMoveOrangeTile(nbTileX + nbTileY);
                StatsCompiler.getInstance().addCrateMoveOrangeTile(nbTileX + nbTileY);

                break;

            case 3:

                StatsCompiler.getInstance().addMoveRedTile(nbTileX + nbTileY);

                break;

            case 4:

                StatsCompiler.getInstance().addMovePurpleTile(nbTileX + nbTileY);

                break;

            case 5:

                StatsCompiler.getInstance().addMoveBlackTile(nbTileX + nbTileY);

                break;

        }

    }


}
