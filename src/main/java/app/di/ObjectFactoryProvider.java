/*
 * Dagger-style factory that returns a new Dependency on every get. The factory itself is a single
 * instance, created lazily through a nested holder class.
 */
package app.di;

import dagger.internal.Factory;

public final class ObjectFactoryProvider implements Factory {

  private static final class SingletonHolder {
    private static final ObjectFactoryProvider instance = new ObjectFactoryProvider();
  }

  public static ObjectFactoryProvider getInstance() {
    return SingletonHolder.instance;
  }

  public static Dependency createFactory() {
    return new Dependency();
  }

  @Override
  public Dependency get() {
    return createFactory();
  }
}
