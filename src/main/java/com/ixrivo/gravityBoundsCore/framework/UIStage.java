/*
 * A scene2d Stage that takes the BACK key away from its actors and passes it to one optional
 * listener; other keys follow the usual Stage dispatch.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class UIStage extends Stage {
	public interface BackListener {
		void back();
	}

	private BackListener backListener;

	public UIStage(float pWidth, float pHeight, boolean pStretch) {
		super(pWidth, pHeight, pStretch);
	}

	public void setBackListener(BackListener pListener) {
		backListener = pListener;
	}

	@Override
	public boolean keyDown(int pKeycode) {
		//Le bouton BACK appartient a l'ecran, les autres touches vont au Stage
		if (pKeycode == Input.Keys.BACK) {
			if (backListener != null)
				backListener.back();
			// Reported as handled even with no listener, so BACK never reaches an actor.
			return true;
		}
		return super.keyDown(pKeycode);
	}
}
