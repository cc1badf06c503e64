package com.ixrivo.gravityBoundsCore.store;

/**
 * Constantes de l'achat in-app (Google Play in-app billing v2).
 */
public class Consts {

	// Mode debug: l'achat demande le produit de test "android.test.purchased" au lieu du skin.
	public static final boolean DEBUG = false;

	// Etat d'un achat, dans l'ordre des valeurs du protocole (0, 1, 2).
	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED
	}

	// Code de reponse du service pour une requete, dans l'ordre des valeurs du protocole (0 a 6).
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR
	}
}
