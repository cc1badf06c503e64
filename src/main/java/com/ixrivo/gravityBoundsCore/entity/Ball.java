/*
 * Base class for balls that slide across a tile grid in the world's gravity direction, tracking a
 * movement state, an explosion state and idle actions. Each update either runs the explosion timer
 * or accelerates the ball along the direction, and it rolls for a random idle action while the
 * ball rests. finishMoving adds the tiles covered to the stats for the given difficulty.
 */
package com.ixrivo.gravityBoundsCore.entity;

import com.ixrivo.gravityBoundsCore.StatsCompiler;
import com.ixrivo.gravityBoundsCore.World;
import com.ixrivo.gravityBoundsCore.framework.GameObject;

import java.util.Random;

public abstract class Ball extends GameObject implements Comparable<Ball>
{  
	//Constants
	public static final float BALL_WIDTH = 1f;
	public static final float BALL_HEIGHT = 1f;
    private static final float EXPLODING_TIME = 1f;
    private static final float ACTIONSTATE_TIME = 3f;
    private static final float BALL_SPEED = 4f;
    public static final int BALLSTATE_NORMAL = 0;
    public static final int BALLSTATE_EXPLODING = 1;
    public static final int BALLSTATE_EXPLODED = 2;
	
	//Members
	public int ballState;
	public int actionState;
	
	public Ball(float pX, float pY)
	{
		super(pX, pY, BALL_WIDTH, BALL_HEIGHT);
		
		state = STATE_STATIC;
		ballState = BALLSTATE_NORMAL;
		actionState = 0;
		hasMoved = false;
	}
	
	@Override
	public void update(float pDeltaTime, int pDirection)
	{
		// During the exploding phase an exploding ball only runs its timer and does not move. It
		// becomes exploded once stateTime reaches EXPLODING_TIME.
		if (World.state == World.WORLD_STATE_EXPLODING_PHASE && ballState == BALLSTATE_EXPLODING)
		{
			if (stateTime >= EXPLODING_TIME)
			{
				ballState = BALLSTATE_EXPLODED;
			}
		}
		else
		{
			boolean isMoving;
			
			// The world flags let a resting ball start moving on the first update after a world
			// move, or after an explosion.
			if (state == STATE_MOVING || World.isFirstUpdateAfterWorldMoving || World.isUpdateAfterExploding)
			{
				isMoving = true;
			}
			else
			{
				isMoving = false;
			}
			
			if (World.isFirstUpdateAfterWorldMoving)
			{
				// Saves the start of this move so finishMoving can measure the distance, and
				// resets the per-move flags.
				previousPosition = position.cpy();
				hasMoved = false;
				hasPlayedSound = false;
			}
			
			switch (pDirection)
			{
				case DIRECTION_UP:
					if (isMoving)
					{
						// Speed grows by BALL_SPEED per second and only the direction's axis
						// changes. With a delta of 0.1, velocity.y rises by 0.4 and position moves
						// by the new velocity times 0.1.
						velocity.add(0, BALL_SPEED * pDeltaTime);
						position.add(0, velocity.y * pDeltaTime);
					}
					break;
				case DIRECTION_DOWN:
					if (isMoving)
					{
						velocity.add(0, -BALL_SPEED * pDeltaTime);
						position.add(0, velocity.y * pDeltaTime);
					}
					break;
				case DIRECTION_LEFT:
					if (isMoving)
					{
						velocity.add(-BALL_SPEED * pDeltaTime, 0);
						position.add(velocity.x * pDeltaTime, 0);
					}
					break;
				case DIRECTION_RIGHT:
					if (isMoving)
					{
						velocity.add(BALL_SPEED * pDeltaTime, 0);
						position.add(velocity.x * pDeltaTime, 0);
					}
					break;
			}
			
			//Update bounds
			bounds.x = position.x - bounds.width / 2;
	        bounds.y = position.y - bounds.height / 2;
	         
	        //Conditions to change to moving state
	        if (velocity.x == 0 && velocity.y == 0)
	        {
	        	if (state != STATE_STATIC)
	        	{
	        		state = STATE_STATIC;
	        		actionState = 0;
	        		stateTime = 0f;
	        	}
	        }
	        else
	        {
	        	if (state != STATE_MOVING)
	        	{
	        		state = STATE_MOVING;
	        		actionState = 0;
	        		stateTime = 0f;
	        	}
	        }
	        
	        //Actions
	        if (state == STATE_STATIC && ballState == BALLSTATE_NORMAL)
	        {
	        	if (actionState == 0)
	        	{
		        	Random rand = new Random();
		        	// Three of the 500 values trigger an action. On each update at rest there is a
		        	// 2 in 500 chance of action 1 (values 0 and 1) and a 1 in 500 chance of action
		        	// 2 (value 2).
		        	int tempState = rand.nextInt(500);
		        	
		        	if (tempState < 3)
		        	{
		        		actionState = (tempState < 2) ? 1 : 2;
		        		stateTime = 0f;
		        		
		        		if (this instanceof ColoredBall)
		        		{
		        			if (((ColoredBall)this).colorType == ColoredBall.ColorType.Green)
		        			{
		        				StatsCompiler.getInstance().addGreenBallAnimation(1);
		        			}
		        		}
		        	}
	        	}
	        	else
	        	{
	        		// An action runs for just over ACTIONSTATE_TIME seconds, then the ball goes
	        		// back to rolling for a new one.
	        		if (stateTime > ACTIONSTATE_TIME)
	        		{
	        			actionState = 0;
	        			stateTime = 0f;
	        		}
	        	}
	        }
		}		
		
		// Runs after both branches, so the explosion timer keeps counting.
		stateTime += pDeltaTime;
	}
	
	public abstract boolean explodeWithBall(Ball pBall);

	@Override
	public int compareTo(Ball pBall)
	{
		// Sorts normal balls before exploding ones and exploding before exploded.
		return Integer.compare(this.ballState, pBall.ballState);
	}

	@Override
	public void finishMoving(int pDifficulty) 
	{
		// The casts truncate, so moving from x = 2 to x = 5.0 counts 3 tiles, and the two axes are
		// summed. A difficulty outside 0 to 5 records no tile stat, but a green ball's tiles are
		// still counted.
		int nbTileX = (int) Math.abs(previousPosition.x - position.x);
		int nbTileY = (int) Math.abs(previousPosition.y - position.y);
		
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
		
		if (this instanceof ColoredBall)
		{
			if (((ColoredBall)this).colorType == ColoredBall.ColorType.Green)
			{
				StatsCompiler.getInstance().addTileMoveGreenBall(nbTileX + nbTileY);
			}
		}
	}
}
