/*
 * Assembles AccountConsentFormRepository for Toothpick from four collaborators pulled from the
 * requesting scope: a consent resource provider, a premium authentication strategy, the
 * get-account-consent use case and a form mapper. The lookups run in constructor parameter order.
 * The resulting object is neither cached nor bound to a fixed scope, since every flag method
 * returns false and getTargetScope returns its argument.
 */
package fr.m6.m6replay.feature.consent.account.data.repository;

import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy;

import consentmapper.AccountConsentFormMapper;

import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider;

import fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountConsentFormRepository__Factory implements Factory<AccountConsentFormRepository> {
  @Override
  public AccountConsentFormRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountConsentResourceProvider param0 = targetScope.getInstance(AccountConsentResourceProvider.class);
    PremiumAuthenticationStrategy param1 = targetScope.getInstance(PremiumAuthenticationStrategy.class);
    // GetAccountConsentUseCase's constructor takes a server, a filter use case and a consent
    // manager producer, so the scope must also be able to supply those for this lookup to succeed.
    GetAccountConsentUseCase param2 = targetScope.getInstance(GetAccountConsentUseCase.class);
    AccountConsentFormMapper param3 = targetScope.getInstance(AccountConsentFormMapper.class);
    return new AccountConsentFormRepository(param0, param1, param2, param3);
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
