// Stand-in for libGDX 0.9's Widget: an actor that tells its sizes; by default it takes no touch and
// draws nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Layout;

public abstract class Widget extends Actor implements Layout {
	public Widget() {
	}

	public Widget(String name) {
		super(name);
	}

	public float getMinWidth() {
		return getPrefWidth();
	}

	public float getMinHeight() {
		return getPrefHeight();
	}

	public float getMaxWidth() {
		return 0;
	}

	public float getMaxHeight() {
		return 0;
	}

	public void layout() {
	}

	/**
	 * Does nothing here; libGDX's Widget marks itself to be laid out again.
	 */
	public void invalidate() {
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return false;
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
