// Stand-in for libGDX 0.9's OrthographicCamera: position, viewport and unproject, without rotation.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	public final Matrix4 combined = new Matrix4();
	public float viewportWidth, viewportHeight;
	public float zoom = 1;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	public void update() {
	}

	/** Screen coordinates (origin top left) to world coordinates. */
	public void unproject(Vector3 vec) {
		float sx = vec.x / Gdx.graphics.getWidth();
		float sy = (Gdx.graphics.getHeight() - vec.y) / Gdx.graphics.getHeight();
		vec.x = position.x + (sx - 0.5f) * viewportWidth * zoom;
		vec.y = position.y + (sy - 0.5f) * viewportHeight * zoom;
	}
}
