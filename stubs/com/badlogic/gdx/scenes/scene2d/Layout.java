// Stand-in for libGDX 0.9's Layout: an actor that tells its sizes and lays itself out.
package com.badlogic.gdx.scenes.scene2d;

public interface Layout {
	public void layout();

	public void invalidate();

	public float getPrefWidth();

	public float getPrefHeight();

	public float getMinWidth();

	public float getMinHeight();

	public float getMaxWidth();

	public float getMaxHeight();
}
