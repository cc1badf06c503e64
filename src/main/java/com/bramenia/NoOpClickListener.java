/*
 * Click listener that does nothing; its constructor ignores the controller.
 */
package com.bramenia;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	
	NoOpClickListener(AdController pController){
	}

	@Override
	public final void onClick(View v) {
		// NO-OP
	}
}
