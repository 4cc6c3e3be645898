/*
 * Toothpick factory that builds a GemiusAdHandlerFactory by fetching its four dependencies from
 * the given scope and passing them to the constructor in a fixed order.
 */
package fr.m6.m6replay.media.ad.gemius;

import fr.m6.m6replay.feature.gdpr.manager.DeviceConsentManager;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasLessAdsFeatureUseCase;
import app.timing.ClockRepository;
import fr.m6.m6replay.user.UserManager2;

import toothpick.Factory;
import toothpick.Scope;

public final class GemiusAdHandlerFactory__Factory implements Factory<GemiusAdHandlerFactory> {
  @Override
  public GemiusAdHandlerFactory createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every dependency is resolved from the
    // caller's scope.
    scope = getTargetScope(scope);
    HasLessAdsFeatureUseCase lessAdsFeatureUseCase = scope.getInstance(HasLessAdsFeatureUseCase.class);
    DeviceConsentManager deviceConsentManager = scope.getInstance(DeviceConsentManager.class);
    UserManager2 userManager =  scope.getInstance(UserManager2.class);
    ClockRepository clockRepository =  scope.getInstance(ClockRepository.class);
    // Argument order must match the constructor: less-ads use case, consent manager, user manager,
    // clock.
    return new GemiusAdHandlerFactory(lessAdsFeatureUseCase, deviceConsentManager, userManager, clockRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation flags are false, so no scoping, singleton or releasable handling is declared
   * and each createInstance call builds a new object.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
