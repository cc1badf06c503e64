/*
 * Calls close on its AdController for every click, whichever view was clicked.
 */
package com.bramenia;

import android.view.View;

final class AdCloseClickListener implements View.OnClickListener {
	
	private AdController controller;

	AdCloseClickListener(AdController pController) {
		this.controller = pController;
	}

	@Override
	public final void onClick(View v) {
		controller.close();
	}
}
