/*
 * Finds the Toothpick member injector for a class by its fully qualified name: GelfTaggingPlan
 * gets a GelfTaggingPlan$$MemberInjector, and any other name falls through to the child registry
 * added in the constructor.
 */
package fr.m6.m6replay.plugin.gelf;

import fr.m6.m6replay.analytics.gelf.GelfTaggingPlan$$MemberInjector;

import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

public final class MemberInjectorRegistry extends AbstractMemberInjectorRegistry {
  public MemberInjectorRegistry() {
    addChildRegistry(new fr.m6.m6replay.lib.MemberInjectorRegistry());
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> MemberInjector<T> getMemberInjector(Class<T> clazz) {
    String name =  clazz.getName();
    // Masking with 0x0 makes the value 0 for every name, so each lookup goes to bucket 0.
    final int value = name.hashCode() & 0x0;
    switch (value) {
      case 0:
        return getMemberInjectorBucket0(clazz, name);
      default:
        return getMemberInjectorInChildrenRegistries(clazz);
    }
  }

  @SuppressWarnings("unchecked")
  private <T> MemberInjector<T> getMemberInjectorBucket0(Class<T> clazz, String name) {
    switch (name) {
      // A new injector instance is created on each call for this class.
      case "fr.m6.m6replay.analytics.gelf.GelfTaggingPlan": return (MemberInjector<T>) new GelfTaggingPlan$$MemberInjector();
      default: return getMemberInjectorInChildrenRegistries(clazz);
    }
  }
}
