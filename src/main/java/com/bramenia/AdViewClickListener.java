/*
 * Click listener whose only action is to close the AdController it was constructed with.
 */
package com.bramenia;

import android.view.View;

final class AdViewClickListener implements View.OnClickListener {
	
	private AdController controller;

	AdViewClickListener(AdController pController) {
		this.controller = pController;
	}

	@Override
	public final void onClick(View v) {
		controller.close();
	}

}
