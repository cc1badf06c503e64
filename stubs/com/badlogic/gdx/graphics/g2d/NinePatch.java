// Stand-in for libGDX 0.9's NinePatch: nine regions of the skin's sheet; drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
	private final TextureRegion[] patches;

	public NinePatch(TextureRegion... patches) {
		this.patches = patches;
	}

	public TextureRegion[] getPatches() {
		return patches;
	}

	public void draw(SpriteBatch batch, float x, float y, float width, float height) {
	}
}
