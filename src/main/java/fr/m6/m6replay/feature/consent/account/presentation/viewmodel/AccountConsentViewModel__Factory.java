/*
 * Supplies AccountConsentViewModel objects to Toothpick: createInstance resolves UserManager2
 * before AccountConsentResourceProvider and hands both to the constructor in that order. Every
 * flag method returns false and getTargetScope echoes its input, so the view model is created anew
 * per request and placed in whatever scope asked.
 */
package fr.m6.m6replay.feature.consent.account.presentation.viewmodel;

import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider;

import fr.m6.m6replay.user.UserManager2;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates AccountConsentViewModel with the user manager and the consent resource provider
 * from the requesting scope.
 */
public final class AccountConsentViewModel__Factory implements Factory<AccountConsentViewModel> {
  @Override
  public AccountConsentViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserManager2 param0 = targetScope.getInstance(UserManager2.class);
    AccountConsentResourceProvider param1 = targetScope.getInstance(AccountConsentResourceProvider.class);
    return new AccountConsentViewModel(param0, param1);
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
    // A false singleton flag means two injections in the same scope get two separate view models.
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
