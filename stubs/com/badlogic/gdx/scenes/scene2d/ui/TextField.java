// Stand-in for libGDX 0.9's TextField: a tap gives it the keyboard focus, typed characters are added to its
// text, backspace removes the last one.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Layout;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class TextField extends Actor implements Layout {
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
		if (character == '\b') {
			if (text.length() > 0)
				text = text.substring(0, text.length() - 1);
		} else if (style.font.getBounds(String.valueOf(character)).width > 0)
			text += character;
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
	}

	@Override
	public Actor hit(float x, float y) {
		return x > 0 && y > 0 && x < width && y < height ? this : null;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	public float getPrefWidth() {
		return 150;
	}

	public float getPrefHeight() {
		return style.font.getLineHeight() + 10;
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
}
