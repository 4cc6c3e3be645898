/*
 * Supplies a DefaultPremiumOfferPageSkeleton through its no-argument constructor. createInstance
 * never consults the scope because the skeleton takes nothing from it, and all annotation flags
 * are false, so the scope keeps no singleton copy.
 */
package fr.m6.m6replay.feature.freemium.presentation.view;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DefaultPremiumOfferPageSkeleton__Factory implements Factory<DefaultPremiumOfferPageSkeleton> {

  @Override
  public DefaultPremiumOfferPageSkeleton createInstance(Scope scope) {
    DefaultPremiumOfferPageSkeleton defaultPremiumOfferPageSkeleton =
        new DefaultPremiumOfferPageSkeleton();
    return defaultPremiumOfferPageSkeleton;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // This method is here to satisfy the Factory contract; createInstance in this class does not
    // call it.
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
