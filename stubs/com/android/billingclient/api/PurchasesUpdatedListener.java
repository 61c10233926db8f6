// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (no registry serves it).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /**
     * An empty default here, where Play Billing declares this method abstract.
     */
    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
