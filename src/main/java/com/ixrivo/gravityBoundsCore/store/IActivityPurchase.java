/*
 * Contract for a purchase handler that loads the items already owned and starts buying a
 * StoreProduct; the two ints identify dialogs.
 */
package com.ixrivo.gravityBoundsCore.store;

import com.ixrivo.gravityBoundsCore.entity.StoreProduct;

public interface IActivityPurchase {
	
	public static final int DIALOG_CANNOT_CONNECT_ID = 1;
    public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	
	public void initializeOwnedItems();
	
	public void purchaseItem(StoreProduct pItem);
}
