// Stand-in for libGDX 0.9's GL20: there is no renderer, so the calls do nothing.
package com.badlogic.gdx.graphics;

public interface GL20 extends GLCommon {
}
