// Stand-in for libGDX 0.9's Stage: holds the actors, turns screen touches into stage coordinates and hands
// them to the actor under them, and keys to the actor that has the keyboard focus.
package com.badlogic.gdx.scenes.scene2d;

import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Stage implements InputProcessor {
	protected final Group root;
	protected float width, height;
	protected final SpriteBatch batch = new SpriteBatch();
	private Actor keyboardFocus;

	/**
	 * The stretch flag is ignored, so touches are always scaled to the whole screen; libGDX's
	 * Stage keeps the aspect ratio when it is false.
	 */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		root = new Group("root");
		root.stage = this;
		root.width = width;
		root.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public Group getRoot() {
		return root;
	}

	public List<Actor> getActors() {
		return root.getActors();
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	public void clear() {
		root.clear();
		keyboardFocus = null;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	public void keyboardFocus(Actor actor) {
		keyboardFocus = actor;
	}

	public float toStageX(int screenX) {
		return screenX * width / Gdx.graphics.getWidth();
	}

	public float toStageY(int screenY) {
		return (Gdx.graphics.getHeight() - screenY) * height / Gdx.graphics.getHeight();
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return root.touchDown(toStageX(x), toStageY(y), pointer);
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		root.touchUp(toStageX(x), toStageY(y), pointer);
		return true;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		root.touchDragged(toStageX(x), toStageY(y), pointer);
		return true;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	public boolean scrolled(int amount) {
		return false;
	}

	public boolean keyDown(int keycode) {
		return keyboardFocus != null && keyboardFocus.keyDown(keycode);
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return keyboardFocus != null && keyboardFocus.keyTyped(character);
	}

	/**
	 * Disposes nothing here; libGDX's Stage disposes its SpriteBatch.
	 */
	public void dispose() {
	}
}
