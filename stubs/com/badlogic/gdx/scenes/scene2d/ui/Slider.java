// Stand-in for libGDX 0.9's Slider: a value between min and max, in steps, taken from where it is touched
// or dragged along its width.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Slider extends Widget {
	public static class SliderStyle {
		public NinePatch slider;
		public TextureRegion knob;

		public SliderStyle() {
		}
	}

	public interface ValueChangedListener {
		public void changed(Slider slider, float value);
	}

	private final SliderStyle style;
	private final float min, max, steps;
	private float value;
	private ValueChangedListener listener;

	public Slider(float min, float max, float steps, Skin skin) {
		this.style = skin.getStyle("default", SliderStyle.class);
		this.min = min;
		this.max = max;
		this.steps = steps;
		value = min;
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public void setValue(float value) {
		this.value = Math.max(min, Math.min(max, value));
	}

	public float getValue() {
		return value;
	}

	public void setValueChangedListener(ValueChangedListener listener) {
		this.listener = listener;
	}

	private void calculateValue(float x) {
		float oldValue = value;
		float position = Math.max(0, Math.min(width, x));
		setValue(min + Math.round((max - min) * position / width / steps) * steps);
		if (value != oldValue && listener != null)
			listener.changed(this, value);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (hit(x, y) == null)
			return false;
		calculateValue(x);
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		calculateValue(x);
	}

	public float getPrefWidth() {
		return 140;
	}

	public float getPrefHeight() {
		return style.knob == null ? 20 : style.knob.getRegionHeight();
	}
}
