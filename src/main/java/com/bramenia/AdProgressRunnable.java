/*
 * Ad progress tick: unless isOnInit or disposedController is set, it notifies iAdController and
 * posts adProgressTask again after adProgressInterval times 1000 ms, so 3 gives 3000. Once the
 * check fails the chain stops. Any exception is logged, not rethrown.
 */
package com.bramenia;

final class AdProgressRunnable implements Runnable {
	
	private AdController controller;

	AdProgressRunnable(AdController pController) {
		this.controller = pController;
	}
	
	public final void run() {
		try 
		{
			if(!controller.isOnInit && !controller.disposedController){
				AdLog.i("LBAdController","onAdProgress triggered");
				controller.iAdController.onAdProgress();
				controller.mainLayout.postDelayed(controller.adProgressTask, controller.adProgressInterval*1000);
			}
		
		} catch (Exception e) 
		{
			AdLog.e("LBAdController","error when onAdProgress triggered");
			AdLog.printStackTrace("LBAdController", e);
		}

	}
	
}
