/*
 * Builds a new PreHomeRouterViewModel for Toothpick by resolving three use cases from the caller's
 * scope, one per constructor parameter and in the same order, then passing them straight to the
 * constructor. The flag methods all return false and getTargetScope returns its input, so nothing
 * is bound to a narrower scope and each createInstance call yields a separate view model.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel;

import fr.m6.m6replay.feature.premium.domain.usecase.ContentAccessChangeUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasContentAccessUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.HasOrphanPurchaseUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PreHomeRouterViewModel__Factory implements Factory<PreHomeRouterViewModel> {
  @Override
  public PreHomeRouterViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If any lookup throws, the later lookups and the constructor are skipped, so no partly built
    // view model is returned.
    HasContentAccessUseCase hasContentAccessUseCase = getTargetScope(targetScope).getInstance(HasContentAccessUseCase.class);
    ContentAccessChangeUseCase contentAccessChangeUseCase = getTargetScope(targetScope).getInstance(ContentAccessChangeUseCase.class);
    HasOrphanPurchaseUseCase hasOrphanPurchaseUseCase = getTargetScope(targetScope).getInstance(HasOrphanPurchaseUseCase.class);
    return new PreHomeRouterViewModel(hasContentAccessUseCase
        , contentAccessChangeUseCase
        , hasOrphanPurchaseUseCase
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
