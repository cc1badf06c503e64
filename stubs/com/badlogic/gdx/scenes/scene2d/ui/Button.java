// Stand-in for libGDX 0.9's Button: a table holding its label or images, that fires its click listener when
// a touch both goes down and comes up over it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;

public class Button extends Table {
	public static class ButtonStyle {
		public NinePatch down, up, checked;
		public float pressedOffsetX, pressedOffsetY, unpressedOffsetX, unpressedOffsetY;
		public BitmapFont font;
		public Color fontColor;

		public ButtonStyle() {
		}

		public ButtonStyle(NinePatch down, NinePatch up, NinePatch checked, float pressedOffsetX, float pressedOffsetY,
				float unpressedOffsetX, float unpressedOffsetY, BitmapFont font, Color fontColor) {
			this.down = down;
			this.up = up;
			this.checked = checked;
			this.pressedOffsetX = pressedOffsetX;
			this.pressedOffsetY = pressedOffsetY;
			this.unpressedOffsetX = unpressedOffsetX;
			this.unpressedOffsetY = unpressedOffsetY;
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	protected ButtonStyle style;
	protected ClickListener listener;
	private Label label;
	public boolean isPressed, isChecked;

	public Button(ButtonStyle style) {
		this(style, (String)null);
	}

	public Button(ButtonStyle style, String name) {
		super(name);
		this.style = style;
	}

	public Button(String text, ButtonStyle style) {
		this(text, style, null);
	}

	public Button(String text, ButtonStyle style, String name) {
		super(name);
		this.style = style;
		label = new Label(text, new Label.LabelStyle(style.font, style.fontColor));
		add(label);
	}

	public Button(String text, Skin skin) {
		this(text, skin.getStyle("default", ButtonStyle.class));
	}

	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}

	public void setText(String text) {
		if (label == null) {
			label = new Label(text, new Label.LabelStyle(style.font, style.fontColor));
			add(label);
		} else
			label.setText(text);
	}

	public String getText() {
		return label == null ? null : label.getText();
	}

	public void setStyle(ButtonStyle style) {
		this.style = style;
		if (label != null)
			label.setStyle(new Label.LabelStyle(style.font, style.fontColor));
	}

	public ButtonStyle getStyle() {
		return style;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		isPressed = hit(x, y) != null;
		return isPressed;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		boolean over = isPressed && hit(x, y) != null;
		isPressed = false;
		if (over)
			click();
	}

	/** A tap: the button toggles its checked state and tells its listener. */
	public void click() {
		isChecked = !isChecked;
		if (listener != null)
			listener.click(this);
	}

	@Override
	public Actor hit(float x, float y) {
		return x > 0 && y > 0 && x < width && y < height ? this : null;
	}
}
