/*
 * Draws one frame of the world through a camera sized to the world in tile units. The background
 * is drawn first, then, if the world has tiles, the tile grid and four object lists, all inside
 * one SpriteBatch begin/end pair.
 */
package com.ixrivo.gravityBoundsCore;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixrivo.gravityBoundsCore.framework.GameObject;

import java.util.List;

public class WorldRenderer
{
	static final float FRUSTUM_WIDTH = World.WORLD_WIDTH;
    static final float FRUSTUM_HEIGHT = World.WORLD_HEIGHT;
    
    World world;
    OrthographicCamera cam;
    SpriteBatch batch;

    public WorldRenderer(SpriteBatch pBatch, World pWorld) 
    {
    	world = pWorld;
        cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        // The x term reduces to 15 / 2 = 7.5 whatever the frustum width is. Setting y to half the
        // height puts the view's bottom edge at 0.
        cam.position.set((FRUSTUM_WIDTH - (FRUSTUM_WIDTH - 15)) / 2, FRUSTUM_HEIGHT / 2, 0);
        
        batch = pBatch;
    }

    public void render() 
    {
        cam.update();
        batch.setProjectionMatrix(cam.combined);
        batch.enableBlending();
        Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);
        batch.begin();
        
        renderBackground();
        // Without tiles, only the background is drawn.
        if (!world.hasNoTiles)
        {
        	renderLevel();
        	// Draw order sets the layering, so later lists (balls last) appear over earlier ones.
        	// The raw List casts let each typed list pass as a List<GameObject>.
        	renderObjects((List) world.boulderList);
        	renderObjects((List) world.crateList);
        	renderObjects((List) world.barrelList);
        	renderObjects((List) world.ballList);
        }
        
        batch.end();
    }
    
    private void renderBackground()
    {
		world.background.render(batch);
    }
    
    private void renderLevel()
    {
    	for (int rows = 0; rows < world.tilesSet.length; rows++)
    	{
    		for (int columns = 0; columns < world.tilesSet[rows].length; columns++)
    		{
    			// The row index is flipped so that row 0 lands at y = 9 and row 1 at y = 8, which
    			// puts the array's first row at the top. Each tile fills a 1 x 1 unit cell.
    			batch.draw(Assets.tiles.getTile(world.tilesSet[rows][columns]).getRegion(), columns, 9 - rows, 1, 1);
    			
    		}
    	}
    }
    
    private void renderObjects(List<GameObject> pObjectList)
    {
    	for (int i = 0; i < pObjectList.size(); i++)
    	{
    		GameObject tempObject = pObjectList.get(i);
    		tempObject.render(batch);
    	}
    }
    
    public void updateDefultTiles()
    {
    	Assets.tiles.updateDefaultTileNumbers();
    }
}
