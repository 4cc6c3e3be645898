/*
 * Toothpick factory that builds a PlacementIdMakerImpl from a Config and a
 * HasLessAdsFeatureUseCase taken from the scope it is given. getTargetScope returns that same
 * scope, so both dependencies resolve there. Every annotation flag is false, so nothing marks the
 * result as scoped, singleton or releasable, and createInstance builds a new object on each call.
 */
package fr.m6.m6replay.sixplay;

import config.Config;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasLessAdsFeatureUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PlacementIdMakerImpl__Factory implements Factory<fr.m6.m6replay.sixplay.PlacementIdMakerImpl> {
  public PlacementIdMakerImpl createInstance(Scope scope) {
    fr.m6.m6replay.sixplay.PlacementIdMakerImpl object = null;
    scope = getTargetScope(scope);
    object = new fr.m6.m6replay.sixplay.PlacementIdMakerImpl(
      scope.getInstance(Config.class),
      scope.getInstance(HasLessAdsFeatureUseCase.class));
    return object;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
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
