/*
 * Resolves Toothpick factories by class name, handing every request to the child registry added in
 * the constructor, since no class has a local entry here.
 */
package fr.m6.m6replay.plugin.graphite;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

public final class FactoryRegistry extends AbstractFactoryRegistry {
  public FactoryRegistry() {
    addChildRegistry(new fr.m6.m6replay.lib.FactoryRegistry());
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> Factory<T> getFactory(Class<T> clazz) {
    String name =  clazz.getName();
    // Masking an int with 0xffffffff leaves the hash unchanged, and only the default branch
    // exists.
    final int value = name.hashCode() & 0xffffffff;
    switch (value) {
      default:
        return getFactoryInChildrenRegistries(clazz);
    }
  }
}
