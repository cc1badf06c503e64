/*
 * On every click, asks the AdController given at construction to show its full-screen ad; the
 * clicked view is not used.
 */
package com.bramenia;

import android.view.View;

final class AdActionClickListener implements View.OnClickListener {
	
	private AdController controller;

	AdActionClickListener(AdController pController) {
		this.controller = pController;
	}

	@Override
	public final void onClick(View v) {
		controller.showFullScreenAd();
	}
}
