// Stand-in for the AppMetrica internal type com.yandex.metrica.impl.ob.k_2 (billing monitor; no registry serves it):
// takes the update listener and starts the billing connection (billing.BillingConnector).
package com.yandex.metrica.impl.ob;

public interface k_2 {
    void a(i_2 updateListener);

    void b();
}
