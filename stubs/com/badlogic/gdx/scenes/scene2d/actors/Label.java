// Stand-in for libGDX 0.9's actors.Label: a text in a font.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	public BitmapFont font;
	public String text = "";

	public Label(String name, BitmapFont font) {
		super(name);
		this.font = font;
	}

	public void setText(String text) {
		this.text = text;
		width = font.getMultiLineBounds(text).width;
		height = font.getMultiLineBounds(text).height;
	}

	public float getPrefWidth() {
		return font.getMultiLineBounds(text).width;
	}

	public float getPrefHeight() {
		return font.getMultiLineBounds(text).height;
	}

	/**
	 * Draws nothing here; libGDX's Label draws its text in its font.
	 */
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
