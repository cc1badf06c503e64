// Stand-in for libGDX 0.9's ScrollPane: shows a part of a widget taller than itself, from the top down to
// the scroll amount; touches go on to the widget.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Layout;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ScrollPane extends Group {
	public static class ScrollPaneStyle {
		public NinePatch background, hScroll, hScrollKnob, vScroll, vScrollKnob;

		public ScrollPaneStyle() {
		}
	}

	protected final Actor widget;
	protected final ScrollPaneStyle style;
	private float scrollY;

	public ScrollPane(Actor widget, Stage stage, Skin skin) {
		this.widget = widget;
		this.style = skin.getStyle("default", ScrollPaneStyle.class);
		addActor(widget);
	}

	public Actor getWidget() {
		return widget;
	}

	public float getMaxY() {
		return Math.max(0, widget.height - height);
	}

	public float getScrollY() {
		return scrollY;
	}

	public void setScrollY(float scrollY) {
		this.scrollY = Math.max(0, Math.min(getMaxY(), scrollY));
		layout();
	}

	public void layout() {
		if (widget instanceof Layout) {
			widget.width = Math.max(width, ((Layout)widget).getPrefWidth());
			widget.height = Math.max(height, ((Layout)widget).getPrefHeight());
		}
		scrollY = Math.max(0, Math.min(getMaxY(), scrollY));
		widget.x = 0;
		widget.y = height - widget.height + scrollY;
	}

	@Override
	public void act(float delta) {
		layout();
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		layout();
		super.draw(batch, parentAlpha);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (x < 0 || y < 0 || x > width || y > height)
			return false;
		return super.touchDown(x, y, pointer);
	}
}
