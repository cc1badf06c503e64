// Stand-in for libGDX 0.9's CheckBox: a labelled box that a tap checks or unchecks.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CheckBox extends Button {
	public static class CheckBoxStyle {
		public TextureRegion checkboxOff, checkboxOn;
		public BitmapFont font;
		public Color fontColor;

		public CheckBoxStyle() {
		}

		public CheckBoxStyle(TextureRegion checkboxOff, TextureRegion checkboxOn, BitmapFont font, Color fontColor) {
			this.checkboxOff = checkboxOff;
			this.checkboxOn = checkboxOn;
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	public CheckBox(String text, CheckBoxStyle style) {
		// Only the style's font and colour are kept, and the box images are dropped, whereas
		// libGDX's CheckBox shows checkboxOn or checkboxOff beside its text.
		super(text, new ButtonStyle(null, null, null, 0, 0, 0, 0, style.font, style.fontColor));
	}

	public CheckBox(String text, Skin skin) {
		this(text, skin.getStyle("default", CheckBoxStyle.class));
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
