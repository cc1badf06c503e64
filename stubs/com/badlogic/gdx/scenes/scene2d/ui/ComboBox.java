// Stand-in for libGDX 0.9's ComboBox: a list of items of which one is selected; there is no drop-down list
// here: a tap selects the next item and tells the listener.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ComboBox extends Widget {
	public static class ComboBoxStyle {
		public NinePatch background, listBackground, listSelection;
		public BitmapFont font;
		public Color fontColor;

		public ComboBoxStyle() {
		}

		public ComboBoxStyle(BitmapFont font, Color fontColor, NinePatch background, NinePatch listBackground,
				NinePatch listSelection) {
			this.font = font;
			this.fontColor = fontColor;
			this.background = background;
			this.listBackground = listBackground;
			this.listSelection = listSelection;
		}
	}

	public interface SelectionListener {
		public void selected(ComboBox comboBox, int selectionIndex, String selection);
	}

	private final ComboBoxStyle style;
	private String[] items;
	private int selection;
	private SelectionListener listener;
	private boolean pressed;

	/**
	 * The stage is not used here; libGDX's ComboBox uses it to show its drop-down list.
	 */
	public ComboBox(String[] items, Stage stage, ComboBoxStyle style) {
		this.style = style;
		setItems(items);
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public void setItems(String[] items) {
		this.items = items;
		selection = 0;
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}

	public int getSelectionIndex() {
		return selection;
	}

	public String getSelection() {
		return items[selection];
	}

	public void setSelectionListener(SelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		pressed = hit(x, y) != null;
		return pressed;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		if (pressed && hit(x, y) != null) {
			selection = (selection + 1) % items.length;
			if (listener != null)
				listener.selected(this, selection, items[selection]);
		}
		pressed = false;
	}

	public float getPrefWidth() {
		float w = 0;
		for (String item : items)
			w = Math.max(w, style.font.getBounds(item).width);
		return w + 20;
	}

	public float getPrefHeight() {
		return style.font.getLineHeight() + 10;
	}
}
