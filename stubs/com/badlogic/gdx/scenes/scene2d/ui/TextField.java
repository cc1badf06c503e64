// Stand-in for libGDX 0.9's TextField: a tap gives it the keyboard focus, typed characters are added to its
// text, backspace removes the last one.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class TextField extends Widget {
	public static class TextFieldStyle {
		public NinePatch background, cursor, selection;
		public BitmapFont font;
		public Color fontColor;

		public TextFieldStyle() {
		}
	}

	private final TextFieldStyle style;
	private String text;

	public TextField(String text, TextFieldStyle style) {
		this.style = style;
		this.text = text;
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (hit(x, y) == null)
			return false;
		Stage stage = getStage();
		if (stage != null)
			stage.keyboardFocus(this);
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		// Backspace always drops the last character and other characters are appended at the end,
		// whatever the focus; libGDX's TextField keeps a cursor and a selection and edits there.
		if (character == '\b') {
			if (text.length() > 0)
				text = text.substring(0, text.length() - 1);
		} else if (style.font.getBounds(String.valueOf(character)).width > 0)
			text += character;
		return true;
	}

	public float getPrefWidth() {
		return 150;
	}

	public float getPrefHeight() {
		return style.font.getLineHeight() + 10;
	}
}
