// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (no registry serves it).
package com.android.billingclient.api;

public final class Purchase {
}
