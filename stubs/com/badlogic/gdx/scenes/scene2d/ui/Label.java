// Stand-in for libGDX 0.9's ui.Label: a text whose size comes from its font.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Layout;

public class Label extends Actor implements Layout {
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle() {
		}

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	private LabelStyle style;
	private String text;

	public Label(String text, LabelStyle style) {
		this(text, style, null);
	}

	public Label(String text, LabelStyle style, String name) {
		super(name);
		this.style = style;
		setText(text);
	}

	public Label(String text, Skin skin) {
		this(text, skin.getStyle("default", LabelStyle.class));
	}

	public void setText(String text) {
		this.text = text;
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public String getText() {
		return text;
	}

	public void setStyle(LabelStyle style) {
		this.style = style;
	}

	public LabelStyle getStyle() {
		return style;
	}

	public float getPrefWidth() {
		return style.font.getMultiLineBounds(text).width;
	}

	public float getPrefHeight() {
		return style.font.getMultiLineBounds(text).height;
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
