/*
 * Creates an AccountViewModel from five collaborators (AccountNavigator, Tracker, UserManager2,
 * IsAccountCompleteUseCase and AccountProvider), each fetched from the scope handed to
 * createInstance. No flag method returns true, so this factory neither binds the view model to a
 * scope nor marks it as a singleton.
 */
package fr.m6.m6replay.feature.account.presentation;

import fr.m6.m6replay.user.UserManager2;

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase;

import account.AccountNavigator;

import tracking.Tracker;

import toothpick.Factory;
import toothpick.Scope;

import app.account.AccountProvider;

public final class AccountViewModel__Factory implements Factory<AccountViewModel> {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public AccountViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Argument order mirrors the constructor's parameter list. Swapping two lookups of different
    // types would no longer match that constructor.
    return new AccountViewModel(
        targetScope.getInstance(AccountNavigator.class),
        targetScope.getInstance(Tracker.class),
        targetScope.getInstance(UserManager2.class),
        targetScope.getInstance(IsAccountCompleteUseCase.class),
        targetScope.getInstance(AccountProvider.class)
    );
  }
}
