/*
 * Store contract for anything sold: price, display name, category label and SKU.
 */
package com.ixrivo.gravityBoundsCore.entity;

public interface StoreProduct {

    float getPrice ();
    String getName ();
    String getTypeName ();
    String getSku ();

}
