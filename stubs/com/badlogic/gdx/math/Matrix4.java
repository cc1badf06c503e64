// Stand-in for libGDX 0.9's Matrix4: only handed to the (no-op) SpriteBatch.
package com.badlogic.gdx.math;

public class Matrix4 {
}
