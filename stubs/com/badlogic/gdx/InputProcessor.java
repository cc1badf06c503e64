// Stand-in for libGDX 0.9's InputProcessor: receives the device events.
package com.badlogic.gdx;

public interface InputProcessor {
	public boolean keyDown(int keycode);

	public boolean keyUp(int keycode);

	public boolean keyTyped(char character);

	public boolean touchDown(int x, int y, int pointer, int button);

	public boolean touchUp(int x, int y, int pointer, int button);

	public boolean touchDragged(int x, int y, int pointer);

	public boolean touchMoved(int x, int y);

	public boolean scrolled(int amount);
}
