/*
 * Builds a MobileIsAccountQualifiedUseCase by resolving an AccountProvider and an AccountQualifier
 * from the scope it is asked from. No scope, singleton or releasable flag is set.
 */
package fr.m6.m6replay.feature.account.usecase;

import toothpick.Factory;
import toothpick.Scope;

import app.account.AccountProvider;

import account.AccountQualifier;

public final class MobileIsAccountQualifiedUseCase__Factory implements Factory<MobileIsAccountQualifiedUseCase> {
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
  public MobileIsAccountQualifiedUseCase createInstance(Scope scope) {
    // Since getTargetScope returns its argument, this local is the caller's scope itself, and both
    // lookups go there.
    Scope targetScope = getTargetScope(scope);
    return new MobileIsAccountQualifiedUseCase(
        targetScope.getInstance(AccountProvider.class),
        targetScope.getInstance(AccountQualifier.class)
    );
  }
}
