// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (no registry serves it).
// No billing service exists here: the client never connects, so nothing is ever bought (unpaid).
package com.android.billingclient.api;

import android.content.Context;

public abstract class BillingClient {

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener and no enablePendingPurchases call, unlike Play Billing,
         * which throws.
         */
        public BillingClient build() {
            return new BillingClient() {
                @Override
                public void startConnection(BillingClientStateListener stateListener) {
                    // No Play Billing service: the connection is never set up and no purchase arrives.
                }
            };
        }
    }
}
