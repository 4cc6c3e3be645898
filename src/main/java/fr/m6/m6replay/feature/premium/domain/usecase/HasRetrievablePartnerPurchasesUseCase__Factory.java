/*
 * Toothpick factory that builds a HasRetrievablePartnerPurchasesUseCase by taking a
 * GetPartnerReceiptUseCase from the given scope and passing it to the constructor. Every
 * annotation flag returns false, so no instance is cached or released by scope.
 */
package fr.m6.m6replay.feature.premium.domain.usecase;

import fr.m6.m6replay.feature.esi.domain.usecase.GetPartnerReceiptUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class HasRetrievablePartnerPurchasesUseCase__Factory implements Factory<HasRetrievablePartnerPurchasesUseCase> {
  @Override
  public HasRetrievablePartnerPurchasesUseCase createInstance(Scope scope) {
    // The target scope is the passed scope unchanged, so the lookup uses the caller's scope and
    // its parents.
    Scope targetScope = getTargetScope(scope);
    fr.m6.m6replay.feature.esi.domain.usecase.GetPartnerReceiptUseCase getPartnerReceiptUseCase = targetScope.getInstance(fr.m6.m6replay.feature.esi.domain.usecase.GetPartnerReceiptUseCase.class);
    return new HasRetrievablePartnerPurchasesUseCase(getPartnerReceiptUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Since none of these flags is set, every createInstance call returns a newly built use case.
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
