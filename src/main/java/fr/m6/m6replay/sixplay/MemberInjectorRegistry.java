/*
 * Maps a class to the Toothpick member injector that fills its injected members: the class name
 * picks a bucket, the bucket matches exact names, and any name it does not match is looked up in
 * the child registry added by the constructor.
 */
package fr.m6.m6replay.sixplay;

import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

public final class MemberInjectorRegistry extends AbstractMemberInjectorRegistry {
  public MemberInjectorRegistry() {
    addChildRegistry(new fr.m6.m6replay.MemberInjectorRegistry());
  }

  @Override
  public <T> MemberInjector<T> getMemberInjector(Class<T> clazz) {
    final String className = clazz.getName();
    // Masking with 0 yields 0 for every name, so every lookup goes to bucket 0 and the default
    // branch below is not taken.
    final int hash = (className.hashCode() & 0);
    switch (hash) {
      case 0:
        return getMemberInjectorBucket0(clazz, className);
      default:
        return getMemberInjectorInChildrenRegistries(clazz);
    }
  }

  @SuppressWarnings("unchecked")
  private <T> MemberInjector<T> getMemberInjectorBucket0(Class<T> clazz, String className) {
    switch(className) {
      case "fr.m6.m6replay.sixplay.PlacementIdMakerImpl":
        return (MemberInjector<T>) new PlacementIdMakerImpl__MemberInjector();
      default:
        return getMemberInjectorInChildrenRegistries(clazz);
    }
  }
}
