/*
 * When the audio ad's MediaPlayer finishes, restores the music stream to the controller's saved
 * previousVolume without sound or vibration. It then releases the player if one is set, reports
 * onAdFinished when iAdController is set, and finally calls saveBackAudioValue with null.
 */
package com.bramenia;

import android.media.AudioManager;
import android.media.MediaPlayer;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
	
	private AdController controller;

	AudioCompletionListener(AdController pController) {
		this.controller = pController;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		controller.amanager.setStreamVolume(AudioManager.STREAM_MUSIC,
				controller.previousVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		if (controller.player != null) {
			controller.player.release();
		}
		if (controller.iAdController != null){
			controller.iAdController.onAdFinished();
		}
		controller.saveBackAudioValue(null);
	}
	
	
}
