/*
 * Routes factory lookups to three child registries. The hash masked with 0 is always 0 and the
 * switch has only a default branch, so every class is looked up in the children.
 */
package fr.m6.m6replay;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

public final class FactoryRegistry extends AbstractFactoryRegistry {
  public FactoryRegistry() {
    addChildRegistry(new fr.m6.m6replay.lib.FactoryRegistry());
    addChildRegistry(new fr.m6.m6replay.plugin.gelf.FactoryRegistry());
    addChildRegistry(new fr.m6.m6replay.plugin.graphite.FactoryRegistry());
  }

  @Override
  public <T> Factory<T> getFactory(Class<T> clazz) {
    String name = clazz.getName();
    switch(name.hashCode() & 0) {
      default:
        return getFactoryInChildrenRegistries(clazz);
    }
  }
}
