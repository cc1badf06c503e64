/*
 * Handles in-app billing callbacks by logging each event through the activity and, when a purchase
 * completes, unlocking the matching skin in stored settings. A report that billing is supported
 * leads to restoring the purchase database; otherwise a not-supported dialog is shown. A
 * successful restore marks the store database as initialized. The same activity serves as the
 * context for every settings write.
 */
package com.ixrivo.store;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.ixrivo.gravityBounds.GravityBoundsActivity;
import com.ixrivo.gravityBoundsCore.SkinManager;
import com.ixrivo.gravityBoundsCore.SkinSettings;
import com.ixrivo.gravityBoundsCore.StoreSettings;
import com.ixrivo.gravityBoundsCore.TileManager;
import com.ixrivo.gravityBoundsCore.store.Consts;

/**
 * An extension of PurchaseObserver that forwards purchase-related events to
 * the host GravityBoundsActivity.
 */
public class GravityBoundsPurchaseObserver extends PurchaseObserver {

	GravityBoundsActivity m_activity;

	public GravityBoundsPurchaseObserver(Activity activity, Handler handler) {
		super(activity, handler);

		// The cast throws ClassCastException if any other Activity type is passed in.
		m_activity = (GravityBoundsActivity)activity;

	}

	@Override
	public void onBillingSupported(boolean supported) {
		if (Consts.DEBUG) {
			Log.i("GRAVITYBOUNDS", "supported: " + supported);
		}
		if (supported) {
			m_activity.restoreDatabase();

		} else {
			m_activity.showDialog(GravityBoundsActivity.DIALOG_BILLING_NOT_SUPPORTED_ID);
		}
	}

	@Override
	public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity,
			long purchaseTime, String developerPayload) {
		if (Consts.DEBUG) {
			Log.i("GRAVITYBOUNDS", "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
		}

		// Without a payload only the state name is logged; otherwise the payload follows on an
		// indented second line.
		if (developerPayload == null) {
			m_activity.logProductActivity(itemId, purchaseState.toString());
		} else {
			m_activity.logProductActivity(itemId, purchaseState + "\n\t" + developerPayload);
		}

		// Any other state is only logged here, so nothing is relocked or changed in settings.
		if (purchaseState == Consts.PurchaseState.PURCHASED) {
			int id = StoreSettings.getSkinIDFromSku(itemId);
			// An id of zero or below means the SKU maps to no skin, so the purchase is ignored.
			if (id > 0) {
				// Categories are tested in order (ball, object, tile) and only the first match is
				// unlocked; each branch records PURCHASED, unlocks the skin in its category and
				// raises its first-time flag.
				if (SkinManager.getIsBallSkin(id)) {
					StoreSettings.setSkinState("PURCHASED", id, m_activity);
					SkinSettings.setIsBallSkinUnlocked(id, true, m_activity);
					SkinSettings.setIsFirstTime(id, true, m_activity);                    
				} else if (SkinManager.getIsObjectSkin(id)) {
					StoreSettings.setSkinState("PURCHASED", id, m_activity);
					SkinSettings.setIsObjectSkinUnlocked(id, true, m_activity);
					SkinSettings.setIsFirstTime(id, true, m_activity);                    
				} else if (TileManager.getIsTileSkin(id)) {
					StoreSettings.setSkinState("PURCHASED", id, m_activity);
					SkinSettings.setIsTileSkinUnlocked(id, true, m_activity);
					SkinSettings.setIsFirstTime(id, true, m_activity);                    
				}
			}
		}
	}

	@Override
	public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
		if (Consts.DEBUG) {
			Log.d("GRAVITYBOUNDS", request.mProductId + ": " + responseCode);
		}
		// RESULT_OK only means the request reached the server; unlocking happens later in
		// onPurchaseStateChange.
		if (responseCode == Consts.ResponseCode.RESULT_OK) {
			if (Consts.DEBUG) {
				Log.i("GRAVITYBOUNDS", "purchase was successfully sent to server");
			}
			m_activity.logProductActivity(request.mProductId, "sending purchase request");

		} else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
			if (Consts.DEBUG) {
				Log.i("GRAVITYBOUNDS", "user canceled purchase");
			}
			m_activity.logProductActivity(request.mProductId, "dismissed purchase dialog");
		} else {
			if (Consts.DEBUG) {
				Log.i("GRAVITYBOUNDS", "purchase failed");
			}
			m_activity.logProductActivity(request.mProductId, "request purchase returned " + responseCode);
		}
	}

	@Override
	public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
		if (responseCode == Consts.ResponseCode.RESULT_OK) {
			if (Consts.DEBUG) {
				Log.d("GRAVITYBOUNDS", "completed RestoreTransactions request");
			}
			StoreSettings.setIsDbInitialized(true);
		} else {
			if (Consts.DEBUG) {
				Log.d("GRAVITYBOUNDS", "RestoreTransactions error: " + responseCode);
			}
		}
	}
}
