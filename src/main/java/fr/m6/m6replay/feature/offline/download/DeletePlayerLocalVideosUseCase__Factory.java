package fr.m6.m6replay.feature.offline.download;

import ch.LocalVideosRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new DeletePlayerLocalVideosUseCase per request. The LocalVideosRepository comes from
 * the requesting scope, so whether it is shared depends on how that binding is scoped.
 */
public final class DeletePlayerLocalVideosUseCase__Factory implements Factory<DeletePlayerLocalVideosUseCase> {
  @Override public DeletePlayerLocalVideosUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LocalVideosRepository localVideosRepository = targetScope.getInstance(LocalVideosRepository.class);
    return new DeletePlayerLocalVideosUseCase(localVideosRepository);
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
