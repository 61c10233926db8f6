/*
 * Receives connection-state callbacks for one BillingClient and keeps what later work needs: the
 * listener passed in, the UI and worker executors, the client itself, the connector and a holder
 * for that client. All fields are set once in the constructor.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.yandex.metrica.impl.ob.i_2;
import com.yandex.metrica.impl.ob.j_2;

import java.util.concurrent.Executor;

class BillingStateListener implements BillingClientStateListener {
    private final i_2 billingConfig;
    private final Executor uiExecutor;
    private final Executor workerExecutor;
    private final BillingClient billingClient;
    private final j_2 purchaseHistory;
    private final BillingClientHolder billingCache;

    /**
     * Arguments are stored as given, in the order BillingConnector.b() passes them.
     */
    BillingStateListener(i_2 billingConfig, Executor uiExecutor, Executor workerExecutor, BillingClient billingClient, j_2 purchaseHistory, BillingClientHolder billingCache) {
        this.billingConfig = billingConfig;
        this.uiExecutor = uiExecutor;
        this.workerExecutor = workerExecutor;
        this.billingClient = billingClient;
        this.purchaseHistory = purchaseHistory;
        this.billingCache = billingCache;
    }
}
