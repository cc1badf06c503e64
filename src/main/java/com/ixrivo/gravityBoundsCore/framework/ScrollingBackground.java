/*
 * Draws one background image for a difficulty, scrolling sideways in world units. The constructor
 * picks the image and sizes it. update() moves the x offset by speed times delta and resets it to
 * 0 once it is more than one image width away in either direction. render() draws three copies
 * that end at that offset, so the reset does not show a seam.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.GravityBounds;

/**
 * ScrollingBackground.java
 * 
 * Scrolling Background class
 * 
 **/
public class ScrollingBackground {
	private TextureRegion background;
        public float backgroundWidth;
        public float backgroundHeight;
        public float horizontalSpeed;
        public Vector2 position;
	private int difficulty;
	
	public ScrollingBackground(int pDifficulty, float pHorizontalSpeed) {
		difficulty = pDifficulty;
                assignBackground();
		horizontalSpeed = pHorizontalSpeed;
		position = new Vector2(0, 0);
		// This needs assignBackground() to have run first, since it reads the chosen region's
		// size. Pixels divided by pixels per tile gives tiles: a 640 px wide region at 32 px per
		// tile would be 20 wide.
		backgroundWidth = (float) background.getRegionWidth() / GravityBounds.PIXEL_PER_TILE;
                backgroundHeight = (float) background.getRegionHeight() / GravityBounds.PIXEL_PER_TILE;
	}
	
	public void assignBackground() {
		background = new TextureRegion();
		// Only 0 to 5 are mapped; any other value keeps the empty region created on the line
		// above.
		switch(difficulty) {
		case 0:
			background = Assets.beginnerBackground;
			break;
		case 1:
			background = Assets.easyBackground;
			break;
		case 2:
			background = Assets.mediumBackground;
			break;
		case 3:
			background = Assets.hardBackground;
			break;
		case 4:
			background = Assets.headacheBackground;
			break;
		case 5:
			background = Assets.mindblownBackground;
			break;
		}
	}
	
	public void update(float pDeltaTime) {
		// Move horizontally by the scrolling speed
		position.add(horizontalSpeed * pDeltaTime, 0);

		// With width 20 and speed 5, x passes 20 after just over 4 s and is set back to 0, where
		// the copy that was at 0.1 now sits.
		if (position.x > backgroundWidth || position.x < -backgroundWidth) {
			position.set(0, position.y);
		}
	}

	public void render(SpriteBatch pSpriteBatch) {
		// Draws the background image with his height and width
		pSpriteBatch.draw(background, position.x, position.y, backgroundWidth, backgroundHeight);

                // Draw the background image twice more to its left so the scrolling leaves no gap
                pSpriteBatch.draw(background, position.x - backgroundWidth, position.y, backgroundWidth,
                                backgroundHeight);
                pSpriteBatch.draw(background, position.x - backgroundWidth * 2, position.y, backgroundWidth,
                                backgroundHeight);
	}
}
