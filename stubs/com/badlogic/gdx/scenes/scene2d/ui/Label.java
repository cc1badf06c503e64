// Stand-in for libGDX 0.9's ui.Label: a text whose size comes from its font.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends Widget {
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
}
