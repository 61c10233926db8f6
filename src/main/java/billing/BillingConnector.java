/*
 * Connects the Play Billing library on demand and exposes its executors and holders through the
 * interface accessors. Callers register an update listener with a(i_2), then call b(). If a
 * listener is set, b() builds a new BillingClient on the worker executor and starts its
 * connection. The connection goes through a BillingStateListener that receives the listener, both
 * executors, the client, this connector and a fresh BillingClientHolder. The other accessors
 * return the values fixed at construction.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.yandex.metrica.impl.ob.i_2;
import com.yandex.metrica.impl.ob.j_2;
import com.yandex.metrica.impl.ob.k_2;
import com.yandex.metrica.impl.ob.l_2;
import com.yandex.metrica.impl.ob.m_2;
import com.yandex.metrica.impl.ob.o_2;

import java.util.concurrent.Executor;

import concurrency.SafeRunnable;

public class BillingConnector implements k_2, j_2 {
    private final Context          context;
    private final Executor uiExecutor;
    private final Executor workerExecutor;
    private final l_2 billingConfigHolder;
    private final o_2 purchaseHistoryHolder;
    private final m_2 billingCacheHolder;
    /**
     * Null until a(i_2) stores a listener. It is written under the object lock and read without it
     * in b().
     */
    private       i_2        updateListener;

    public BillingConnector(
            Context context,
            Executor uiExecutor,
            Executor workerExecutor,
            l_2 billingConfigHolder,
            o_2 purchaseHistoryHolder,
            m_2 billingCacheHolder
    ) {
        this.context = context;
        this.uiExecutor = uiExecutor;
        this.workerExecutor = workerExecutor;
        this.billingConfigHolder = billingConfigHolder;
        this.purchaseHistoryHolder = purchaseHistoryHolder;
        this.billingCacheHolder = billingCacheHolder;
    }

    @Override
    public Executor c() {
        return this.workerExecutor;
    }

    @Override
    public l_2 e() {
        return this.billingConfigHolder;
    }

    @Override
    public o_2 f() {
        return this.purchaseHistoryHolder;
    }

    @Override
    public synchronized void a(i_2 updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void b() {
        // The field is read once into a local, so the task keeps the listener seen at call time
        // even if a(i_2) replaces it afterwards.
        final i_2 listener = this.updateListener;
        if (listener != null) {
            // With no listener, nothing is scheduled and no client is built. The client is built
            // on the worker executor, not on the calling thread.
            this.workerExecutor.execute(new SafeRunnable() {
                @Override
                public void runSafely() {
                    BillingClient billingClient = BillingClient.newBuilder(
                            BillingConnector.this.context
                    ).setListener(new PurchaseUpdateListener()).enablePendingPurchases().build();
                    // Each call to b() builds and connects a separate client, each with its own
                    // holder.
                    billingClient.startConnection(
                            new BillingStateListener(
                                    listener,
                                    BillingConnector.this.uiExecutor,
                                    BillingConnector.this.workerExecutor,
                                    billingClient,
                                    BillingConnector.this,
                                    new BillingClientHolder(billingClient)
                            )
                    );
                }
            });
        }
    }

    @Override
    public m_2 d() {
        return this.billingCacheHolder;
    }

    @Override
    public Executor a() {
        return this.uiExecutor;
    }
}
