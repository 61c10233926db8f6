/*
 * Declares the listener that BillingConnector attaches to each new BillingClient it builds.
 */
package billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

class PurchaseUpdateListener implements PurchasesUpdatedListener {

}
