/*
 * Creates a FormatTrialPeriodUseCase for Toothpick from the TrialPeriodResourceManager resolved in
 * the requesting scope. No annotation flag is set, so the scope is not told to keep the use case
 * as a scoped or singleton instance.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase;

import fr.m6.m6replay.feature.freemium.presentation.viewmodel.TrialPeriodResourceManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FormatTrialPeriodUseCase__Factory implements Factory<FormatTrialPeriodUseCase> {

  @Override
  public FormatTrialPeriodUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the TrialPeriodResourceManager cannot be resolved, getInstance throws and no use case is
    // returned.
    FormatTrialPeriodUseCase formatTrialPeriodUseCase =
        new FormatTrialPeriodUseCase(
            (TrialPeriodResourceManager) targetScope.getInstance(TrialPeriodResourceManager.class));
    return formatTrialPeriodUseCase;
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
