package com.ixrivo.store;

import android.content.Context;

import com.ixrivo.gravityBoundsCore.store.Consts.PurchaseState;
import com.ixrivo.gravityBoundsCore.store.Consts.ResponseCode;

/**
 * Relais entre le service d'achat (BillingService) et l'observateur de l'activite.
 * Le service y rapporte ses reponses; chacune est postee a l'observateur enregistre
 * (sur le Handler de l'activite). Sans observateur enregistre, la reponse est perdue,
 * sauf un achat: il est toujours enregistre dans la base.
 */
public class ResponseHandler {

	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		// Seul l'observateur enregistre peut se retirer.
		if (sPurchaseObserver == observer) {
			sPurchaseObserver = null;
		}
	}

	// Le service indique si l'achat in-app est supporte.
	public static synchronized void checkBillingSupportedResponse(boolean supported) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postBillingSupported(supported);
		}
	}

	// Reponse du serveur a une demande d'achat.
	public static synchronized void responseCodeReceived(Context context, BillingService.RequestPurchase request,
			ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postRequestPurchaseResponse(request, responseCode);
		}
	}

	// Reponse du serveur a une demande de restauration des transactions.
	public static synchronized void responseCodeReceived(Context context, BillingService.RestoreTransactions request,
			ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.postRestoreTransactionsResponse(request, responseCode);
		}
	}

	/**
	 * Changement d'etat d'un achat: l'enregistre dans la base (la quantite possedee du produit
	 * est mise a jour), puis le transmet a l'observateur avec cette quantite.
	 */
	public static void purchaseResponse(Context context, PurchaseState purchaseState, String productId,
			String orderId, long purchaseTime, String developerPayload) {
		PurchaseDatabaseAndroid db = new PurchaseDatabaseAndroid(context);
		int quantity;
		try {
			quantity = db.updatePurchase(orderId, productId, purchaseState, purchaseTime, developerPayload);
		} finally {
			db.close();
		}

		synchronized (ResponseHandler.class) {
			if (sPurchaseObserver != null) {
				sPurchaseObserver.postPurchaseStateChange(purchaseState, productId, quantity, purchaseTime,
						developerPayload);
			}
		}
	}
}
