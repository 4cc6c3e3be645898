/*
 * Builds a MobileGetAccountNextStepUseCase from an AccountProvider, a UserManager2 and an
 * IsAccountCompleteUseCase resolved in the caller's scope. getTargetScope hands back the given
 * scope, and every annotation check returns false.
 */
package fr.m6.m6replay.feature.account.usecase;

import fr.m6.m6replay.user.UserManager2;

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase;

import toothpick.Factory;
import toothpick.Scope;

import app.account.AccountProvider;

public final class MobileGetAccountNextStepUseCase__Factory implements Factory<MobileGetAccountNextStepUseCase> {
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
  public MobileGetAccountNextStepUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The requesting scope must supply all three types. Lookups run in the order written, and the
    // first failure stops construction.
    return new MobileGetAccountNextStepUseCase(
        targetScope.getInstance(AccountProvider.class),
        targetScope.getInstance(UserManager2.class),
        targetScope.getInstance(IsAccountCompleteUseCase.class)
    );
  }
}
