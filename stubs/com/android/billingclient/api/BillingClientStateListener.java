// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClientStateListener (no registry serves it).
package com.android.billingclient.api;

/**
 * Declares no callbacks, unlike Play Billing's onBillingSetupFinished and
 * onBillingServiceDisconnected.
 */
public interface BillingClientStateListener {
}
