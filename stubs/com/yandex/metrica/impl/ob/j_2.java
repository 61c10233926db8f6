// Stand-in for the AppMetrica internal type com.yandex.metrica.impl.ob.j_2 (billing monitor; no registry serves it):
// hands out the executors and holders that billing.BillingConnector keeps.
package com.yandex.metrica.impl.ob;

import java.util.concurrent.Executor;

public interface j_2 {
    Executor a();

    Executor c();

    m_2 d();

    l_2 e();

    o_2 f();
}
