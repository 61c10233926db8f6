// Stand-in for the AppMetrica internal type com.yandex.metrica.impl.ob.o_2 (billing monitor; no registry serves it).
package com.yandex.metrica.impl.ob;

public interface o_2 {
}
