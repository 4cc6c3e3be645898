/*
 * Builds a GetNextStepUseCase for Toothpick by resolving an M6AccountProvider and a
 * ResourcesConfig from the requesting scope and passing them to the constructor. The remaining
 * methods report that the type carries no scope, singleton or releasable marking.
 */
package fr.m6.m6replay.feature.account.usecase;

import fr.m6.m6replay.component.config.ResourcesConfig;
import fr.m6.m6replay.manager.M6AccountProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetNextStepUseCase__Factory implements Factory<GetNextStepUseCase> {

  @Override
  public GetNextStepUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The arguments are resolved in constructor order. If either type cannot be resolved,
    // getInstance throws before any use case is built.
    GetNextStepUseCase getNextStepUseCase =
        new GetNextStepUseCase(
            (M6AccountProvider) targetScope.getInstance(M6AccountProvider.class),
            (ResourcesConfig) targetScope.getInstance(ResourcesConfig.class));
    return getNextStepUseCase;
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
