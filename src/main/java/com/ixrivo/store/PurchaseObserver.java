package com.ixrivo.store;

import android.app.Activity;
import android.os.Handler;

import com.ixrivo.gravityBoundsCore.store.Consts.PurchaseState;
import com.ixrivo.gravityBoundsCore.store.Consts.ResponseCode;

/**
 * Recoit les reponses du service d'achat. ResponseHandler lui transmet chaque reponse,
 * et l'appel est poste sur le Handler de l'activite: les methodes on... roulent donc
 * toujours sur le thread de l'UI, apres l'appel qui a fait la demande.
 */
public abstract class PurchaseObserver {

	// Activite hote et son Handler (thread de l'UI)
	private final Activity m_activity;
	private final Handler m_handler;

	public PurchaseObserver(Activity activity, Handler handler) {
		m_activity = activity;
		m_handler = handler;
	}

	// Reponse a BillingService.checkBillingSupported().
	public abstract void onBillingSupported(boolean supported);

	// Changement d'etat d'un achat (deja enregistre dans PurchaseDatabaseAndroid).
	// quantity est le nombre d'exemplaires possedes apres ce changement.
	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity,
			long purchaseTime, String developerPayload);

	// Reponse du serveur a BillingService.requestPurchase().
	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, ResponseCode responseCode);

	// Reponse du serveur a BillingService.restoreTransactions().
	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, ResponseCode responseCode);

	/* Appels postes sur le Handler de l'activite (utilises par ResponseHandler) */

	void postBillingSupported(final boolean supported) {
		m_handler.post(new Runnable() {
			public void run() {
				onBillingSupported(supported);
			}
		});
	}

	void postPurchaseStateChange(final PurchaseState purchaseState, final String itemId, final int quantity,
			final long purchaseTime, final String developerPayload) {
		m_handler.post(new Runnable() {
			public void run() {
				onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
			}
		});
	}

	void postRequestPurchaseResponse(final BillingService.RequestPurchase request, final ResponseCode responseCode) {
		m_handler.post(new Runnable() {
			public void run() {
				onRequestPurchaseResponse(request, responseCode);
			}
		});
	}

	void postRestoreTransactionsResponse(final BillingService.RestoreTransactions request, final ResponseCode responseCode) {
		m_handler.post(new Runnable() {
			public void run() {
				onRestoreTransactionsResponse(request, responseCode);
			}
		});
	}
}
