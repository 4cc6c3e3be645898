/*
 * Supplies a NoAnimationOfferPageSkeleton through its no-argument constructor without reading
 * anything from the scope. Every flag method returns false, so Toothpick treats the skeleton as
 * unscoped.
 */
package fr.m6.m6replay.feature.freemium.presentation.view;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class NoAnimationOfferPageSkeleton__Factory implements Factory<NoAnimationOfferPageSkeleton> {

  @Override
  public NoAnimationOfferPageSkeleton createInstance(Scope scope) {
    NoAnimationOfferPageSkeleton noAnimationOfferPageSkeleton =
        new NoAnimationOfferPageSkeleton();
    return noAnimationOfferPageSkeleton;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // createInstance never calls this method; it is required by the Factory interface and returns
    // the scope it is given.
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
