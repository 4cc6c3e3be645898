/*
 * Creates GetLiveContentUseCase for Toothpick by resolving four collaborators from one scope and
 * passing them to the constructor: a layout use case, a DRM type manager, an asset manager and a
 * time repository. The remaining methods return the incoming scope and false for every annotation
 * flag, so the binding stays unscoped.
 */
package fr.m6.m6replay.media.usecase;

import fr.m6.m6replay.feature.drm.DrmTypeManager;
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase;
import fr.m6.m6replay.media.manager.AssetManager;

import fr.m6.m6replay.feature.time.api.TimeRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetLiveContentUseCase__Factory implements Factory<GetLiveContentUseCase> {
  @Override
  public GetLiveContentUseCase createInstance(Scope scope) {
    // All four lookups below use this one scope, which is the requesting scope because
    // getTargetScope returns its argument.
    Scope targetScope = getTargetScope(scope);
    GetLayoutUseCase layoutUseCase = targetScope.getInstance(GetLayoutUseCase.class);
    DrmTypeManager drmTypeManager = targetScope.getInstance(DrmTypeManager.class);
    AssetManager assetManager = targetScope.getInstance(AssetManager.class);
    TimeRepository timeRepository = targetScope.getInstance(TimeRepository.class);
    // The positional order of these arguments must match the constructor's parameter list.
    return new GetLiveContentUseCase(layoutUseCase, drmTypeManager, assetManager, timeRepository);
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
