// Stand-in for the AppMetrica internal type com.yandex.metrica.impl.ob.m_2 (billing monitor; no registry serves it).
package com.yandex.metrica.impl.ob;

public interface m_2 {
}
