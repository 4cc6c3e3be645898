/*
 * Maps a class to the Toothpick factory that builds it: the class name picks a bucket, the bucket
 * matches exact names, and any name it does not match is looked up in the child registry added by
 * the constructor.
 */
package fr.m6.m6replay.sixplay;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

public final class FactoryRegistry extends AbstractFactoryRegistry {
  public FactoryRegistry() {
    addChildRegistry(new fr.m6.m6replay.FactoryRegistry());
  }

  @Override
  public <T> Factory<T> getFactory(final Class<T> clazz) {
    final String className = clazz.getName();
    // Masking with 0 yields 0 for every name, so every lookup goes to bucket 0.
    final int hash = (className.hashCode() & 0);
    switch (hash) {
      case 0:
        return getFactoryBucket0(clazz, className);
      default:
        return getFactoryInChildrenRegistries(clazz);
    }
  }

  @SuppressWarnings("unchecked")
  private <T> Factory<T> getFactoryBucket0(Class<T> clazz, String className) {
    switch(className) {
      case "fr.m6.m6replay.sixplay.Application":
        return (Factory<T>) new Application$$Factory();
      default:
        return getFactoryInChildrenRegistries(clazz);
    }
  }
}
