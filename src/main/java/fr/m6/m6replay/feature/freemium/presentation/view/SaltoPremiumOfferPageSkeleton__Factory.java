/*
 * Supplies a SaltoPremiumOfferPageSkeleton through its no-argument constructor without reading the
 * scope. Every annotation flag returns false, so Toothpick does not keep the skeleton as a scoped
 * singleton.
 */
package fr.m6.m6replay.feature.freemium.presentation.view;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SaltoPremiumOfferPageSkeleton__Factory implements Factory<SaltoPremiumOfferPageSkeleton> {

  @Override
  public SaltoPremiumOfferPageSkeleton createInstance(Scope scope) {
    SaltoPremiumOfferPageSkeleton saltoPremiumOfferPageSkeleton =
        new SaltoPremiumOfferPageSkeleton();
    return saltoPremiumOfferPageSkeleton;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // This method passes the scope straight back; createInstance here has no dependencies and does
    // not call it.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
