/*
 * Creates SettingsPreferencesViewModel for Toothpick from a PremiumAuthenticationStrategy and the
 * get and update account consent use cases, all resolved from the requesting scope in constructor
 * order. Both use cases need an AccountConsentServer and a ConsentManagerProducer, so a scope that
 * serves this view model must be able to provide those as well. All flags are false, so each
 * request makes a new view model.
 */
package fr.m6.m6replay.feature.consent.account.presentation.viewmodel;

import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy;

import fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase;
import fr.m6.m6replay.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsPreferencesViewModel__Factory implements Factory<SettingsPreferencesViewModel> {
  @Override
  public SettingsPreferencesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PremiumAuthenticationStrategy param0 = targetScope.getInstance(PremiumAuthenticationStrategy.class);
    GetAccountConsentUseCase param1 = targetScope.getInstance(GetAccountConsentUseCase.class);
    // The update use case is resolved independently of the get use case; nothing here makes them
    // share instances.
    UpdateAccountConsentUseCase param2 = targetScope.getInstance(UpdateAccountConsentUseCase.class);
    return new SettingsPreferencesViewModel(param0, param1, param2);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
