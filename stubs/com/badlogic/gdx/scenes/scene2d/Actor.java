// Stand-in for libGDX 0.9's Actor: a thing on the stage, with public place, size and flags.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	public Group parent;
	public final String name;
	public boolean touchable = true;
	public boolean visible = true;
	public float x, y, width, height;
	public float originX, originY;
	public float scaleX = 1, scaleY = 1;
	public float rotation;
	public final Color color = new Color(1, 1, 1, 1);

	public Actor() {
		this(null);
	}

	public Actor(String name) {
		this.name = name;
	}

	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** Coordinates are the actor's own: (0, 0) is its bottom left corner. */
	public abstract boolean touchDown(float x, float y, int pointer);

	public abstract void touchUp(float x, float y, int pointer);

	public abstract void touchDragged(float x, float y, int pointer);

	public abstract Actor hit(float x, float y);

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public void act(float delta) {
	}

	public Stage getStage() {
		Actor actor = this;
		while (actor.parent != null)
			actor = actor.parent;
		return actor instanceof Group ? ((Group)actor).stage : null;
	}

	public void remove() {
		if (parent != null)
			parent.removeActor(this);
	}
}
