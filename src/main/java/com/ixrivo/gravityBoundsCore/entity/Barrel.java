/*
 * Moves a barrel one tile per world move, using a pose made of three flags: standing, lying
 * horizontal or vertical, and rolling. The first update after a world move picks the new pose from
 * the direction. A barrel that is not rolling then stops after one tile and snaps to whole
 * coordinates, while a rolling one keeps accelerating up to a cap. immobilize restores the old
 * pose if the barrel could not move, render picks an animation frame from the pose and velocity,
 * and finishMoving adds the tiles covered to the stats.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;
import com.ixrivo.gravityBoundsCore.StatsCompiler;
import com.ixrivo.gravityBoundsCore.World;
import com.ixrivo.gravityBoundsCore.framework.GameObject;

public class Barrel extends GameObject
{
	//Constants
	private static final float	BARREL_SPEED			= 2f;
	private static final float	BARREL_ROLLING_SPEED	= 4f;
	private static final float	BARREL_MAXSPEED			= 12f;
	public static float			BARREL_WIDTH			= 1f;
	public static float			BARREL_HEIGHT			= 1f;
	
	//Members
	private boolean				isStanding;
	private boolean				previousIsStanding;
	private boolean				isHorizontal;
	private boolean				previousIsHorizontal;
	private boolean				isRolling;
	/**
	 * Timer for the animation frames, reset whenever the barrel switches between resting and
	 * moving.
	 */
	private float				stateTime;
	private BarrelSkin			skin;

	public Barrel(float pX, float pY, boolean pIsStanding, boolean pIsHorizontal, BarrelSkin pSkin)
	{
		super(pX, pY, BARREL_WIDTH, BARREL_HEIGHT);
		state = STATE_STATIC;

		isStanding = pIsStanding;
		isHorizontal = pIsHorizontal;
		stateTime = 0;
		skin = pSkin;
	}

	/**
	 * Update the barrel to receive new position and setting the new state value
	 * 
	 * @param pDeltaTime - Time between 2 updates
	 * @param pDirection - Movement direction
	 */
	public void update(float pDeltaTime, int pDirection)
	{
		// After an explosion, a barrel lying along the gravity direction starts rolling
		if (World.isUpdateAfterExploding)
		{
			// The starting speed is half of BARREL_ROLLING_SPEED, 2 units per second. A horizontal
			// barrel starts rolling only on up or down, and a vertical one only on left or right.
			switch (pDirection)
			{
				case DIRECTION_UP:
					if (isHorizontal)
					{
						velocity.set(0, BARREL_ROLLING_SPEED * 0.5f);
						isRolling = true;
					}
					break;
				case DIRECTION_DOWN:
					if (isHorizontal)
					{
						velocity.set(0, -BARREL_ROLLING_SPEED * 0.5f);
						isRolling = true;
					}
					break;
				case DIRECTION_LEFT:
					if (!isHorizontal)
					{
						velocity.set(-BARREL_ROLLING_SPEED * 0.5f, 0);
						isRolling = true;
					}
					break;
				case DIRECTION_RIGHT:
					if (!isHorizontal)
					{
						velocity.set(BARREL_ROLLING_SPEED * 0.5f, 0);
						isRolling = true;
					}
					break;
			}
		}

		// Update the Barrel to calculate his movement
		if (World.isFirstUpdateAfterWorldMoving)
		{
			isRolling = false;
			hasMoved = false;
			hasPlayedSound = false;
			// Snapshot of position and pose from before the move, used by the distance stop check,
			// immobilize and finishMoving.
			previousPosition = position.cpy();
			previousIsStanding = isStanding;
			previousIsHorizontal = isHorizontal;

			// Every direction starts at BARREL_SPEED, and the pose changes follow one pattern. A
			// standing barrel falls, becoming vertical on up or down and horizontal on left or
			// right. A horizontal barrel rolls on up or down and a vertical one on left or right.
			// Any other lying barrel stands back up.
			switch (pDirection)
			{
				case DIRECTION_UP:
					velocity.set(0, BARREL_SPEED);

					if (isStanding)
					{
						// If standing, fall on the side
						isStanding = !isStanding;
						isHorizontal = false;
					}
					else if (isHorizontal)
					{
						// If lying horizontally, rolls upward
						isRolling = true;
					}
					else
					{
						// Otherwise, stand back up
						isStanding = true;
					}
					break;
				case DIRECTION_DOWN:
					velocity.set(0, -BARREL_SPEED);

					if (isStanding)
					{
						// If standing, fall on the side
						isStanding = !isStanding;
						isHorizontal = false;
					}
					else if (isHorizontal)
					{
						// If lying horizontally, rolls downward
						isRolling = true;
					}
					else
					{
						// Otherwise, stand back up
						isStanding = true;
					}
					break;
				case DIRECTION_LEFT:
					velocity.set(-BARREL_SPEED, 0);

					if (isStanding)
					{
						// If standing, fall sideways
						isStanding = !isStanding;
						isHorizontal = true;
					}
					else if (!isHorizontal)
					{
						// If lying vertically, rolls sideways
						isRolling = true;
					}
					else
					{
						// Otherwise, stand back up
						isStanding = true;
					}
					break;
				case DIRECTION_RIGHT:
					velocity.set(BARREL_SPEED, 0);

					if (isStanding)
					{
						// If standing, fall sideways
						isStanding = !isStanding;
						isHorizontal = true;
					}
					else if (!isHorizontal)
					{
						// If lying vertically, rolls sideways
						isRolling = true;
					}
					else
					{
						// Otherwise, stand back up
						isStanding = true;
					}
					break;
			}
		}// If barrel is rolling, accelerate up to the maximum speed
		else if (isRolling && velocity.len() < BARREL_MAXSPEED)
		{
			switch (pDirection)
			{
				case DIRECTION_UP:
					velocity.add(0, BARREL_ROLLING_SPEED * pDeltaTime);
					break;
				case DIRECTION_DOWN:
					velocity.add(0, -BARREL_ROLLING_SPEED * pDeltaTime);
					break;
				case DIRECTION_LEFT:
					velocity.add(-BARREL_ROLLING_SPEED * pDeltaTime, 0);
					break;
				case DIRECTION_RIGHT:
					velocity.add(BARREL_ROLLING_SPEED * pDeltaTime, 0);
					break;
			}
		}

		// They are moving, then the position should be adjusted proportionally to
		// the time elapsed
		switch (pDirection)
		{
			case DIRECTION_UP:
				position.add(0, velocity.y * pDeltaTime);
				break;
			case DIRECTION_DOWN:
				position.add(0, velocity.y * pDeltaTime);
				break;
			case DIRECTION_LEFT:
				position.add(velocity.x * pDeltaTime, 0);
				break;
			case DIRECTION_RIGHT:
				position.add(velocity.x * pDeltaTime, 0);
				break;
		}

		// Update bounds
		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;

		// Conditions to change to moving state
		if (velocity.x == 0 && velocity.y == 0)
		{
			if (state != STATE_STATIC)
			{
				state = STATE_STATIC;
				stateTime = 0f;
			}
		}
		else
		{
			if (state != STATE_MOVING)
			{
				state = STATE_MOVING;
				stateTime = 0f;
			}
		}

		// Verify if the barrel should stop
		if (!isRolling && position.cpy().sub(previousPosition).len() >= 1f)
		{
			immobilize();
			setPositionX((float)Math.floor(position.x));
			setPositionY((float)Math.floor(position.y));
		}

		stateTime += pDeltaTime;
	}

	@Override
	public void reload()
	{
		skin = (BarrelSkin)Assets.barrelSkin.getDefaultSkin();
	}

	@Override
	public void immobilize()
	{
		isRolling = false;

		super.immobilize();

		// This runs after super.immobilize(). An unchanged position means the barrel was blocked,
		// so the pose change from this move is undone.
		if (position.x == previousPosition.x && position.y == previousPosition.y)
		{
			// If it could not move, the barrel keeps its orientation
			isHorizontal = previousIsHorizontal;
			isStanding = previousIsStanding;
		}
	}

	@Override
	public void render(SpriteBatch pSpriteBatch)
	{
		TextureRegion textureRegion;

		// A standing barrel plays a transition by velocity direction once, without looping. At
		// rest it shows the first frame of getStandingToRollingDown.
		if (isStanding)
		{
			if (state == STATE_MOVING && velocity.x > 0)
			{
				textureRegion =  skin.getRollingToStandingRight().getKeyFrame(stateTime, false);
			}
			else if (state == STATE_MOVING && velocity.x < 0)
			{
				textureRegion = skin.getRollingToStandingLeft().getKeyFrame(stateTime, false);
			}
			else if (state == STATE_MOVING && velocity.y > 0)
			{
				textureRegion = skin.getRollingToStandingUp().getKeyFrame(stateTime, false);
			}
			else if (state == STATE_MOVING && velocity.y < 0)
			{
				textureRegion = skin.getRollingToStandingDown().getKeyFrame(stateTime, false);
			}
			else
			{
				textureRegion = skin.getStandingToRollingDown().getKeyFrame(0f, false);
			}
		}
		else if (!isRolling)
		{
			if (state == STATE_MOVING && velocity.x > 0)
			{
				textureRegion = skin.getStandingToRollingRight().getKeyFrame(stateTime, false);
			}
			else if (state == STATE_MOVING && velocity.x < 0)
			{
				textureRegion = skin.getStandingToRollingLeft().getKeyFrame(stateTime,  false);
			}
			else if (state == STATE_MOVING && velocity.y > 0)
			{
				textureRegion = skin.getStandingToRollingUp().getKeyFrame(stateTime,  false);
			}
			else if (state == STATE_MOVING && velocity.y < 0)
			{
				textureRegion = skin.getStandingToRollingDown().getKeyFrame(stateTime,  false);
			}
			else
			{
				// Barrel lying still
				if (isHorizontal)
				{
					textureRegion = skin.getRollingToStandingLeft().getKeyFrame(0f, false);
				}
				else
				{
					textureRegion = skin.getRollingToStandingDown().getKeyFrame(0f, false);
				}
			}
		}
		else
		{
			// A rolling barrel loops its animation. A horizontal one picks the animation by the
			// sign of velocity.y, and a vertical one by the sign of velocity.x.
			if (isHorizontal)
			{
				if (velocity.y > 0)
				{
					textureRegion = skin.getRight().getKeyFrame(stateTime, true);
				}
				else
				{
					textureRegion = skin.getLeft().getKeyFrame(stateTime, true);
				}
			}
			else
			{
				if (velocity.x > 0)
				{
					textureRegion = skin.getUp().getKeyFrame(stateTime, true);
				}
				else
				{
					textureRegion = skin.getDown().getKeyFrame(stateTime, true);
				}
			}
		}
		
		// Drawn size comes from the frame's pixels: a region twice PIXEL_PER_TILE wide is drawn 2
		// units wide. It is drawn centred on position.
		float realWidth = (float)textureRegion.getRegionWidth() / GravityBounds.PIXEL_PER_TILE;
		float realHeight = (float)textureRegion.getRegionHeight() / GravityBounds.PIXEL_PER_TILE;

		pSpriteBatch.draw(textureRegion, position.x - realWidth / 2, position.y - realHeight / 2, realWidth, realHeight);
	}

	@Override
	public void playEffect()
	{
		// Plays the drop sound at most once per move, since update resets hasPlayedSound only on
		// the first update after a world move. Rolling barrels make no drop sound.
		if (!hasPlayedSound && !isRolling)
		{
			Assets.playSound(Assets.barrelDrop, 0.3f);
			hasPlayedSound = true;
		}
	}

	@Override
	public void finishMoving(int pDifficulty)
	{
		// Same distance rule as balls: each axis is truncated and the two are summed. A difficulty
		// outside 0 to 5 records nothing.
		int nbTileX = (int)Math.abs(previousPosition.x - position.x);
		int nbTileY = (int)Math.abs(previousPosition.y - position.y);

		switch (pDifficulty)
		{
			case 0:
				StatsCompiler.getInstance().addMoveBlueTile(nbTileX + nbTileY);
				break;
			case 1:
				StatsCompiler.getInstance().addMoveGreenTile(nbTileX + nbTileY);
				break;
			case 2:
				StatsCompiler.getInstance().addMoveOrangeTile(nbTileX + nbTileY);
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
