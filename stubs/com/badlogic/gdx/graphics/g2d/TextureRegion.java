// Stand-in for libGDX 0.9's TextureRegion: a rectangle of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	protected Texture texture;
	protected int regionX, regionY, regionWidth, regionHeight;

	public TextureRegion() {
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		setRegion(texture, x, y, width, height);
	}

	public TextureRegion(TextureRegion region) {
		setRegion(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
	}

	public void setRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	public void setRegion(TextureRegion region) {
		setRegion(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
	}

	public Texture getTexture() {
		return texture;
	}

	public int getRegionX() {
		return regionX;
	}

	public int getRegionY() {
		return regionY;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}
}
