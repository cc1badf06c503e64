/*
 * Repeating ad progress task: only while the controller is neither running nor disposed, it
 * notifies adListener and posts the controller's adProgressTask on mainLayout after
 * adProgressInterval times 1000 ms, so 5 gives 5000 ms. When the condition fails nothing is posted
 * and the chain stops. Exceptions are logged.
 */
package com.bramenia;

final class AdProgressFallbackRunnable implements Runnable {
	private AdController controller;

	AdProgressFallbackRunnable(AdController pController) {
		this.controller = pController;
	}

	public final void run() {
		try {
			if (!controller.isRunning && !controller.disposedController) {
				AdLog.i("LBAdController", "onAdProgress triggered");
				controller.adListener.onAdProgress();
				controller.mainLayout.postDelayed(controller.adProgressTask,
						controller.adProgressInterval * 1000);
			}

		} catch (Exception e) {
			AdLog.e("LBAdController", "error when onAdProgress triggered");
			AdLog.printStackTrace("LBAdController", e);
		}
	}
}
