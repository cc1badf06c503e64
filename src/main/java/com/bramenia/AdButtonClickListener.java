/*
 * Closes the AdController given at construction whenever the view it is attached to is clicked.
 */
package com.bramenia;

import android.view.View;

final class AdButtonClickListener implements View.OnClickListener {
	private AdController controller;

	AdButtonClickListener(AdController pController) {
		this.controller = pController;
	}

	@Override
	public final void onClick(View v) {
		controller.close();
	}
}
