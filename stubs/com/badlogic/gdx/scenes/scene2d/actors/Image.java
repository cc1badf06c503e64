// Stand-in for libGDX 0.9's actors.Image: an actor showing a region, sized to it.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
	public TextureRegion region;

	public Image(String name, TextureRegion region) {
		super(name);
		this.region = region;
		if (region != null) {
			width = region.getRegionWidth();
			height = region.getRegionHeight();
		}
	}

	public Image(String name, Texture texture) {
		this(name, new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
	}

	/**
	 * Draws nothing here; libGDX's Image draws its region.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return hit(x, y) != null;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
	}

	@Override
	public Actor hit(float x, float y) {
		return x > 0 && y > 0 && x < width && y < height ? this : null;
	}
}
