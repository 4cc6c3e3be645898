/*
 * Creates a MobileRegisterUseCase for Toothpick by resolving its three collaborators from the
 * given scope and passing them to the constructor in that order. No instance is cached, since
 * every marker method returns false.
 */
package fr.m6.m6replay.feature.register.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class MobileRegisterUseCase__Factory implements Factory<MobileRegisterUseCase> {
  @Override
  public MobileRegisterUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument, so dependencies come from whichever scope asked for the
    // use case.
    Scope targetScope = getTargetScope(scope);
    account2.AccountRepository accountRepository = targetScope.getInstance(account2.AccountRepository.class);
    rf.ProfileDataService profileDataService = targetScope.getInstance(rf.ProfileDataService.class);
    lp.ConsentRepository consentRepository = targetScope.getInstance(lp.ConsentRepository.class);
    // Each call builds a new use case around these resolved instances.
    return new MobileRegisterUseCase(
        accountRepository
        ,profileDataService
        ,consentRepository
    );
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
}
