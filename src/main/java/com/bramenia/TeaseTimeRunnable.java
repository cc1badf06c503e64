/*
 * When run, logs that the tease time has passed and calls the controller's loadAdAfterTease.
 */
package com.bramenia;

final class TeaseTimeRunnable implements Runnable {
	private AdController controller;

	TeaseTimeRunnable(AdController pController) {
		this.controller = pController;
	}

	public final void run() {
		AdLog.i("LBAdController", "Tease Time passed - loading Ad");
		controller.loadAdAfterTease();
	}
}
