/*
 * Rewrites every touch event it sees to ACTION_CANCEL and returns false, so the view's own
 * handling still runs but sees a cancel. The controller argument is not kept.
 */
package com.bramenia;

import android.view.MotionEvent;
import android.view.View;

final class CancelTouchListener implements View.OnTouchListener {
	CancelTouchListener(AdController pController) {
	}

	public final boolean onTouch(View v, MotionEvent event) {
		event.setAction(MotionEvent.ACTION_CANCEL);
		return false;
	}
}
