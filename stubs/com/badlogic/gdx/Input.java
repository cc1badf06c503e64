// Stand-in for libGDX 0.9's Input. The backend owns one: device events enter it from the backend side, it
// updates what the game polls and hands each event to the current InputProcessor before the next frame.
package com.badlogic.gdx;

import java.util.ArrayList;

/**
 * A concrete class here, unlike libGDX, where Input is an interface that each backend implements.
 */
public class Input {
	public static class Keys {
		public static final int BACK = 4;
		public static final int MENU = 82;
		public static final int ENTER = 66;
		public static final int DEL = 67;
		public static final int ESCAPE = 131;
	}

	private static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, KEY_DOWN = 3, KEY_UP = 4, KEY_TYPED = 5;

	private static class Event {
		final int type, x, y, pointer;
		final char character;

		Event(int type, int x, int y, int pointer, char character) {
			this.type = type;
			this.x = x;
			this.y = y;
			this.pointer = pointer;
			this.character = character;
		}
	}

	private final ArrayList<Event> pending = new ArrayList<Event>();
	private InputProcessor processor;
	private boolean catchBack;
	private final boolean[] touched = new boolean[20];
	private final int[] x = new int[20], y = new int[20];
	private boolean justTouched;
	private float accelX, accelY, accelZ;

	// Cote jeu : ce qu'il interroge.
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public boolean isCatchBackKey() {
		return catchBack;
	}

	public boolean isTouched() {
		for (boolean t : touched)
			if (t)
				return true;
		return false;
	}

	public boolean isTouched(int pointer) {
		return touched[pointer];
	}

	public boolean justTouched() {
		return justTouched;
	}

	public int getX() {
		return x[0];
	}

	public int getY() {
		return y[0];
	}

	public int getX(int pointer) {
		return x[pointer];
	}

	public int getY(int pointer) {
		return y[pointer];
	}

	public float getAccelerometerX() {
		return accelX;
	}

	public float getAccelerometerY() {
		return accelY;
	}

	public float getAccelerometerZ() {
		return accelZ;
	}

	// Cote backend : les evenements de l'appareil.
	public synchronized void touchDown(int x, int y, int pointer) {
		pending.add(new Event(TOUCH_DOWN, x, y, pointer, (char)0));
	}

	public synchronized void touchDragged(int x, int y, int pointer) {
		pending.add(new Event(TOUCH_DRAGGED, x, y, pointer, (char)0));
	}

	public synchronized void touchUp(int x, int y, int pointer) {
		pending.add(new Event(TOUCH_UP, x, y, pointer, (char)0));
	}

	/**
	 * No pressed state is kept for keys, so this stub offers no isKeyPressed, unlike libGDX's
	 * Input.
	 */
	public synchronized void keyDown(int keycode) {
		pending.add(new Event(KEY_DOWN, keycode, 0, 0, (char)0));
	}

	public synchronized void keyUp(int keycode) {
		pending.add(new Event(KEY_UP, keycode, 0, 0, (char)0));
	}

	public synchronized void keyTyped(char character) {
		pending.add(new Event(KEY_TYPED, 0, 0, 0, character));
	}

	public synchronized void setAccelerometer(float x, float y, float z) {
		accelX = x;
		accelY = y;
		accelZ = z;
	}

	/** Called by the backend before each frame: hands the pending events to the processor. */
	public void processEvents() {
		ArrayList<Event> events;
		synchronized (this) {
			events = new ArrayList<Event>(pending);
			pending.clear();
		}
		justTouched = false;
		for (Event e : events) {
			InputProcessor p = processor;
			switch (e.type) {
				case TOUCH_DOWN:
					x[e.pointer] = e.x;
					y[e.pointer] = e.y;
					touched[e.pointer] = true;
					justTouched = true;
					if (p != null)
						p.touchDown(e.x, e.y, e.pointer, 0);
					break;
				case TOUCH_DRAGGED:
					x[e.pointer] = e.x;
					y[e.pointer] = e.y;
					if (p != null)
						p.touchDragged(e.x, e.y, e.pointer);
					break;
				case TOUCH_UP:
					x[e.pointer] = e.x;
					y[e.pointer] = e.y;
					touched[e.pointer] = false;
					if (p != null)
						p.touchUp(e.x, e.y, e.pointer, 0);
					break;
				case KEY_DOWN:
					if (p != null)
						p.keyDown(e.x);
					break;
				case KEY_UP:
					if (p != null)
						p.keyUp(e.x);
					break;
				case KEY_TYPED:
					if (p != null)
						p.keyTyped(e.character);
					break;
			}
		}
	}
}
