package fr.m6.m6replay.lib;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/** The lib module's factory registry, which the plugins' registries add as their child: it holds no factories. */
public final class FactoryRegistry extends AbstractFactoryRegistry {
  @Override
  public <T> Factory<T> getFactory(Class<T> clazz) {
    return getFactoryInChildrenRegistries(clazz);
  }
}
