/*
 * Toothpick member injector that fills a PlacementIdMakerImpl's config and
 * hasLessAdsFeatureUseCase fields by looking up each type in the given Scope.
 */
package fr.m6.m6replay.sixplay;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PlacementIdMakerImpl__MemberInjector implements MemberInjector<PlacementIdMakerImpl> {

  @Override
  public void inject(PlacementIdMakerImpl target, Scope scope) {
    target.config = (config.Config) scope.getInstance(config.Config.class);
    target.hasLessAdsFeatureUseCase = (fr.m6.m6replay.feature.premium.domain.usecase.HasLessAdsFeatureUseCase) scope.getInstance(fr.m6.m6replay.feature.premium.domain.usecase.HasLessAdsFeatureUseCase.class);
  }
}
