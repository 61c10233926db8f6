// Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult (no registry serves it).
package com.android.billingclient.api;

public final class BillingResult {
}
