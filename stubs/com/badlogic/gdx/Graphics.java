// Stand-in for libGDX 0.9's Graphics: the size of the screen and the frame time. There is no window.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;

public class Graphics {
	/** Every frame sees the same delta, so that runs repeat exactly. */
	public static final float FRAME_DELTA = 1 / 60f;

	private final int width, height;
	private final GL10 gl10;

	public Graphics(int width, int height, GL10 gl) {
		this.width = width;
		this.height = height;
		this.gl10 = gl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getDeltaTime() {
		return FRAME_DELTA;
	}

	public int getFramesPerSecond() {
		return 60;
	}

	public GL10 getGL10() {
		return gl10;
	}

	public GL20 getGL20() {
		return null;
	}
}
