/*
 * Creates GetReplayContentUseCase for Toothpick from a layout use case, an asset manager and a
 * GetMediaUseCase, all resolved from the requesting scope. Every annotation flag method returns
 * false, so the binding is unscoped, not a singleton and not releasable.
 */
package fr.m6.m6replay.media.usecase;

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase;
import fr.m6.m6replay.media.manager.AssetManager;

import toothpick.Factory;
import toothpick.Scope;

public final class GetReplayContentUseCase__Factory implements Factory<GetReplayContentUseCase> {
  @Override
  public GetReplayContentUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetLayoutUseCase layoutUseCase = targetScope.getInstance(GetLayoutUseCase.class);
    AssetManager assetManager = targetScope.getInstance(AssetManager.class);
    // This dependency is itself a use case resolved from the same scope, so building it may set
    // off further lookups before the constructor below runs.
    GetMediaUseCase getMediaUseCase = targetScope.getInstance(GetMediaUseCase.class);
    return new GetReplayContentUseCase(layoutUseCase, assetManager, getMediaUseCase);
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
  public boolean hasProvidesReleasableAnnotation() {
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
}
