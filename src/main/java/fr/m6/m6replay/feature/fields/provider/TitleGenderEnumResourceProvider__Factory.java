/*
 * Builds a fresh TitleGenderEnumResourceProvider for each Toothpick request without reading the
 * scope, since the constructor takes nothing. With every annotation flag false, the container
 * treats it as unscoped and keeps no instance of its own, so each request gets a newly constructed
 * provider.
 */
package fr.m6.m6replay.feature.fields.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class TitleGenderEnumResourceProvider__Factory implements Factory<TitleGenderEnumResourceProvider> {
  @Override public TitleGenderEnumResourceProvider createInstance(Scope scope) {
    return new TitleGenderEnumResourceProvider();
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
