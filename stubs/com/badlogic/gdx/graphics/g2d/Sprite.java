// Stand-in for libGDX 0.9's Sprite: a region with a place, a size and a colour.
package com.badlogic.gdx.graphics.g2d;

public class Sprite extends TextureRegion {
	private float x, y, width, height, scaleX = 1, scaleY = 1, rotation;

	public Sprite(TextureRegion region) {
		super(region);
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public void rotate(float degrees) {
		rotation += degrees;
	}

	/**
	 * The colour is dropped here; libGDX's Sprite keeps it for drawing.
	 */
	public void setColor(float r, float g, float b, float a) {
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void draw(SpriteBatch batch) {
	}
}
