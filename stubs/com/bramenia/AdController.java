// Stand-in pour le controleur du SDK de publicite (AdController): il n'y a pas de reseau de publicite ici.
package com.bramenia;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Remplace le controleur d'une section de publicite. Sans reseau, aucune publicite ne se charge:
 * loadAd() note la section demandee (AdLog, etiquette "AdController") et se termine par onAdFailed(),
 * poste sur le Looper principal comme la reponse du reseau;
 * loadAdToCache() ne met rien en cache et ne rapporte rien. Rien n'est jamais affiche.
 * Les champs sont ceux que les classes utilitaires du package (listeners, runnables) utilisent.
 */
public abstract class AdController {

	/* Ecouteurs de progression */

	// Ecouteur de progression d'une publicite.
	public interface AdListener {
		void onAdProgress();
	}

	// Ecouteur d'une publicite audio: progression et fin.
	public interface IAdController {
		void onAdProgress();

		void onAdFinished();
	}

	/* Etat (lu par les classes utilitaires du package) */

	Context context;
	String ADSection;

	boolean isRunning = false;
	boolean isOnInit = false;
	boolean disposedController = false;

	AdListener adListener;
	IAdController iAdController;

	// Vue de la publicite affichee (aucune ici).
	View mainLayout;
	Runnable adProgressTask;
	// Intervalle de progression, en secondes.
	int adProgressInterval = 5;

	// Publicite audio (aucune ici).
	AudioManager amanager;
	int previousVolume;
	MediaPlayer player;

	private final Handler m_handler = new Handler(Looper.getMainLooper());

	public AdController(Context pContext, String pSectionId) {
		context = pContext;
		ADSection = pSectionId;
	}

	/* Chargement */

	// Pas de reseau: la publicite echoue (onAdFailed, poste sur le Looper principal).
	public void loadAd() {
		if (disposedController) {
			return;
		}
		AdLog.i("AdController", "loadAd " + ADSection);
		isOnInit = true;
		m_handler.post(new Runnable() {
			public void run() {
				isOnInit = false;
				isRunning = false;
				if (!disposedController) {
					onAdFailed();
				}
			}
		});
	}

	// Pas de reseau: rien n'est mis en cache, rien n'est rapporte.
	public void loadAdToCache() {
	}

	// Fin de l'accroche: chargement de la publicite.
	public void loadAdAfterTease() {
		loadAd();
	}

	// Publicite audio: meme chargement, qui echoue aussi.
	public void loadAudioAd() {
		loadAd();
	}

	/* Affichage */

	// Aucune publicite chargee: rien a afficher.
	public void showFullScreenAd() {
	}

	// Aucune publicite affichee: rien a fermer.
	public void close() {
		isRunning = false;
	}

	// Fin de la publicite audio: le lecteur est libere (aucun ici).
	public void saveBackAudioValue(String pValue) {
		player = null;
	}

	/* Callbacks */

	public abstract void onAdLoaded();

	public abstract void onAdClicked();

	public abstract void onAdClosed();

	public abstract void onAdCompleted();

	public abstract void onAdFailed();

	public abstract void onAdProgress();

	public abstract void onAdAlreadyCompleted();

	public abstract void onAdPaused();

	public abstract void onAdResumed();

	public abstract void onAdCached();
}
