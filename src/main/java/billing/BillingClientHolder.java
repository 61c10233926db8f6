/*
 * Pairs a billing client with its own set and a handler.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.util.HashSet;
import java.util.Set;

class BillingClientHolder {
    private final BillingClient client;
    private final Set                pendingSet;
    private final Handler mainHandler;

    /**
     * The handler defaults to one bound to the main looper, so work posted to it runs on the UI
     * thread.
     */
    BillingClientHolder(BillingClient client) {
        this(client, new Handler(Looper.getMainLooper()));
    }

    BillingClientHolder(BillingClient client, Handler mainHandler) {
        this.client = client;
        // Each holder starts with its own empty set.
        pendingSet = new HashSet<>();
        this.mainHandler = mainHandler;
    }
}
