package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class TouchScrollPane extends ScrollPane {
	//Distance a partir de laquelle un toucher devient un defilement
	private static final float DRAG_THRESHOLD = 10;

	private float m_touchDownY, m_scrollYAtTouchDown;
	private boolean m_isDragging;

	public TouchScrollPane(Actor pWidget, Stage pStage, Skin pSkin) {
		super(pWidget, pStage, pSkin);
	}

	@Override
	public boolean touchDown(float pX, float pY, int pPointer) {
		if (pX < 0 || pY < 0 || pX > width || pY > height)
			return false;
		m_touchDownY = pY;
		m_scrollYAtTouchDown = getScrollY();
		m_isDragging = false;
		//Le toucher se rend aussi aux controles du panneau
		super.touchDown(pX, pY, pPointer);
		return true;
	}

	@Override
	public void touchDragged(float pX, float pY, int pPointer) {
		if (!m_isDragging && Math.abs(pY - m_touchDownY) > DRAG_THRESHOLD) {
			//Defilement : le controle touche ne recoit pas le relachement
			m_isDragging = true;
			super.touchUp(-1, -1, pPointer);
		}
		if (m_isDragging)
			setScrollY(m_scrollYAtTouchDown + pY - m_touchDownY);
		else
			super.touchDragged(pX, pY, pPointer);
	}

	@Override
	public void touchUp(float pX, float pY, int pPointer) {
		if (!m_isDragging)
			super.touchUp(pX, pY, pPointer);
		m_isDragging = false;
	}
}
