// Stand-in for libGDX 0.9's GLCommon: there is no renderer, so the calls do nothing.
package com.badlogic.gdx.graphics;

public interface GLCommon {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;
	public static final int GL_TEXTURE_2D = 0x0DE1;

	public void glClear(int mask);

	public void glEnable(int cap);

	public void glClearColor(float red, float green, float blue, float alpha);
}
