/*
 * Stores true under SD_IS_AUDIOTRACK_ plus the controller's ADSection in the private Preference
 * file, then loads the audio ad. Because commit writes synchronously, the flag is already saved
 * when loadAudioAd runs.
 */
package com.bramenia;

import android.app.Activity;
import android.content.SharedPreferences;

final class AudioTrackPreferenceSaver implements Runnable {
	
	private AdController controller;

	AudioTrackPreferenceSaver(AdController pController) {
		this.controller = pController;
	}
	
	public final void run() {
		SharedPreferences prefs = controller.context.getSharedPreferences(
				"Preference", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("SD_IS_AUDIOTRACK_" + controller.ADSection, true);
		editor.commit();
		controller.loadAudioAd();
	}
}
