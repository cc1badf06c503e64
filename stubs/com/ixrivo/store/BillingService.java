// Stand-in pour le service Google Play in-app billing v2 (BillingService): il n'y a pas de store ici.
package com.ixrivo.store;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ixrivo.gravityBoundsCore.store.Consts.PurchaseState;
import com.ixrivo.gravityBoundsCore.store.Consts.ResponseCode;

/**
 * Remplace le client du store. L'achat in-app est supporte, la restauration ne trouve aucun
 * achat, et une demande d'achat passe sans paiement: reponse RESULT_OK, mais aucun changement
 * d'etat, rien n'est achete. Seul un test peut rendre payee la prochaine demande
 * (setNextPurchasePaid(true)): l'achat est alors rapporte PURCHASED, avec un order id, par
 * ResponseHandler.purchaseResponse, comme le ferait le store.
 * Comme le vrai service, les reponses arrivent plus tard: elles sont postees sur le Looper principal.
 */
public class BillingService extends Service {

	/* Requetes */

	// Demande d'achat d'un produit.
	public static class RequestPurchase {
		public final String mProductId;
		public final String mDeveloperPayload;

		public RequestPurchase(String productId, String developerPayload) {
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}
	}

	// Demande de restauration des transactions deja faites.
	public static class RestoreTransactions {
	}

	/* Controle des tests */

	// Prochaine demande d'achat payee (une seule fois), mis par un test seulement.
	private static boolean sNextPurchasePaid = false;
	private static int sOrderCount = 0;

	/**
	 * Pour les tests seulement: la prochaine demande d'achat sera payee (rapportee PURCHASED).
	 * Le drapeau retombe apres cette demande.
	 */
	public static synchronized void setNextPurchasePaid(boolean pPaid) {
		sNextPurchasePaid = pPaid;
	}

	private static synchronized boolean takeNextPurchasePaid() {
		boolean paid = sNextPurchasePaid;
		sNextPurchasePaid = false;
		return paid;
	}

	/* Service */

	private Context m_context;
	private final Handler m_handler = new Handler(Looper.getMainLooper());

	public BillingService() {
		super();
	}

	public void setContext(Context context) {
		m_context = context;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// Demande envoyee: la reponse (supporte) arrive par ResponseHandler.
	public boolean checkBillingSupported() {
		m_handler.post(new Runnable() {
			public void run() {
				ResponseHandler.checkBillingSupportedResponse(true);
			}
		});
		return true;
	}

	// Demande envoyee: RESULT_OK, puis l'achat seulement s'il a ete rendu payee par un test.
	public boolean requestPurchase(String productId, String developerPayload) {
		final RequestPurchase request = new RequestPurchase(productId, developerPayload);
		final boolean paid = takeNextPurchasePaid();
		m_handler.post(new Runnable() {
			public void run() {
				ResponseHandler.responseCodeReceived(m_context, request, ResponseCode.RESULT_OK);
				if (paid) {
					ResponseHandler.purchaseResponse(m_context, PurchaseState.PURCHASED, request.mProductId,
							nextOrderId(), System.currentTimeMillis(), request.mDeveloperPayload);
				}
			}
		});
		return true;
	}

	// Rien a restaurer: RESULT_OK sans aucun achat.
	public boolean restoreTransactions() {
		final RestoreTransactions request = new RestoreTransactions();
		m_handler.post(new Runnable() {
			public void run() {
				ResponseHandler.responseCodeReceived(m_context, request, ResponseCode.RESULT_OK);
			}
		});
		return true;
	}

	// Aucune connexion au store a fermer.
	public void unbind() {
	}

	private static synchronized String nextOrderId() {
		sOrderCount++;
		return "standin." + System.currentTimeMillis() + "." + sOrderCount;
	}
}
