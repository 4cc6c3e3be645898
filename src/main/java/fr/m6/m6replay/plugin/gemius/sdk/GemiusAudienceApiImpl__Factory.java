/*
 * Lets Toothpick create GemiusAudienceApiImpl through its no-argument constructor, so
 * createInstance never consults the scope. The flag methods report no scope, singleton or
 * releasable marking.
 */
package fr.m6.m6replay.plugin.gemius.sdk;

import toothpick.Factory;
import toothpick.Scope;

public final class GemiusAudienceApiImpl__Factory implements Factory<GemiusAudienceApiImpl> {
  @Override
  public GemiusAudienceApiImpl createInstance(Scope scope) {
    return new GemiusAudienceApiImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged ties the instance to whichever scope asked for it.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
