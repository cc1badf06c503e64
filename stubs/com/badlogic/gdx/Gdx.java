// Stand-in for libGDX 0.9's Gdx: the static entry points that a backend fills in.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GLCommon gl;
	public static GL10 gl10;
	public static GL20 gl20;
}
