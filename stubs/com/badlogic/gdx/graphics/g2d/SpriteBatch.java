// Stand-in for libGDX 0.9's SpriteBatch: there is no renderer, so drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
	/**
	 * libGDX throws IllegalStateException on a nested begin, a lone end or a draw outside them;
	 * this stub never throws.
	 */
	public void begin() {
	}

	public void end() {
	}

	public void setProjectionMatrix(Matrix4 projection) {
	}

	public void enableBlending() {
	}

	public void disableBlending() {
	}

	public void setColor(float r, float g, float b, float a) {
	}

	public void setColor(Color tint) {
	}

	public void draw(TextureRegion region, float x, float y) {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}

	public void draw(Texture texture, float x, float y) {
	}

	public void draw(Texture texture, float x, float y, float width, float height) {
	}

	public void dispose() {
	}
}
