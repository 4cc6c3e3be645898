/*
 * Tells the Toothpick injection library how to build a PayWallMockViewModel. createInstance pulls
 * the offers, trial-period, subscription-period and Gigya manager dependencies from a scope and
 * passes them to the constructor in that order. The remaining methods report which annotations the
 * class carries.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel;

import fr.m6.m6replay.feature.freemium.domain.usecase.FormatSubscriptionPeriodUseCase;
import fr.m6.m6replay.feature.freemium.domain.usecase.FormatTrialPeriodUseCase;
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase;
import fr.m6.m6replay.manager.M6GigyaManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PayWallMockViewModel__Factory implements Factory<PayWallMockViewModel> {
  @Override
  public PayWallMockViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so every dependency is looked up in the scope handed to
    // createInstance.
    Scope targetScope = getTargetScope(scope);
    GetAvailableOffersUseCase getAvailableOffersUseCase = targetScope.getInstance(GetAvailableOffersUseCase.class);
    FormatTrialPeriodUseCase formatTrialPeriodUseCase = targetScope.getInstance(FormatTrialPeriodUseCase.class);
    FormatSubscriptionPeriodUseCase formatSubscriptionPeriodUseCase = targetScope.getInstance(FormatSubscriptionPeriodUseCase.class);
    M6GigyaManager m6GigyaManager = targetScope.getInstance(M6GigyaManager.class);
    return new PayWallMockViewModel(getAvailableOffersUseCase, formatTrialPeriodUseCase, formatSubscriptionPeriodUseCase, m6GigyaManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so the class is reported as having no scope, singleton or releasable
   * annotation.
   */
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
