// Stand-in for libGDX 0.9's GL10: there is no renderer, so the calls do nothing.
package com.badlogic.gdx.graphics;

public interface GL10 extends GLCommon {
	/** What the backends hand out: every call does nothing. */
	public static final GL10 NONE = new GL10() {
		public void glClear(int mask) {
		}

		public void glEnable(int cap) {
		}

		public void glClearColor(float red, float green, float blue, float alpha) {
		}
	};
}
