/*
 * Creates a FormatSubscriptionPeriodUseCase for Toothpick and hands it the PeriodResourceManager
 * resolved from the requesting scope. The flag methods all answer false, so the use case is
 * treated as unscoped rather than bound as a singleton.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase;

import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PeriodResourceManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FormatSubscriptionPeriodUseCase__Factory implements Factory<FormatSubscriptionPeriodUseCase> {

  @Override
  public FormatSubscriptionPeriodUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the lookup below stays in the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    FormatSubscriptionPeriodUseCase formatSubscriptionPeriodUseCase =
        new FormatSubscriptionPeriodUseCase(
            (PeriodResourceManager) targetScope.getInstance(PeriodResourceManager.class));
    return formatSubscriptionPeriodUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
