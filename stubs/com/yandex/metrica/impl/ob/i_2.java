// Stand-in for the AppMetrica internal type com.yandex.metrica.impl.ob.i_2 (billing monitor; no registry serves it).
package com.yandex.metrica.impl.ob;

public interface i_2 {
}
