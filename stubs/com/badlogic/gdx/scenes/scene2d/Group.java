// Stand-in for libGDX 0.9's Group: an actor holding others. A touch goes to the topmost touchable, visible
// child that takes it; the drags and the release of that pointer then go to the same child.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Group extends Actor {
	protected final ArrayList<Actor> children = new ArrayList<Actor>();
	private final Actor[] focused = new Actor[20];
	Stage stage;

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		children.add(actor);
		actor.parent = this;
	}

	public void removeActor(Actor actor) {
		children.remove(actor);
		for (int i = 0; i < focused.length; i++)
			if (focused[i] == actor)
				focused[i] = null;
	}

	public void clear() {
		for (Actor child : new ArrayList<Actor>(children))
			removeActor(child);
	}

	public List<Actor> getActors() {
		return children;
	}

	@Override
	public void act(float delta) {
		for (Actor child : new ArrayList<Actor>(children))
			child.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor child : new ArrayList<Actor>(children))
			if (child.visible)
				child.draw(batch, parentAlpha);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (!touchable || !visible)
			return false;
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.touchable || !child.visible)
				continue;
			// Child coordinates here only subtract the child's x and y, whereas libGDX's Group
			// also undoes the child's scale and rotation.
			if (child.touchDown(x - child.x, y - child.y, pointer)) {
				focused[pointer] = child;
				return true;
			}
		}
		return false;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		Actor child = focused[pointer];
		if (child != null)
			child.touchDragged(x - child.x, y - child.y, pointer);
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		Actor child = focused[pointer];
		focused[pointer] = null;
		if (child != null)
			child.touchUp(x - child.x, y - child.y, pointer);
	}

	@Override
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.touchable || !child.visible)
				continue;
			Actor hit = child.hit(x - child.x, y - child.y);
			if (hit != null)
				return hit;
		}
		return null;
	}
}
