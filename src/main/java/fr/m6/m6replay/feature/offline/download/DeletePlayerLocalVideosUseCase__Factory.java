package fr.m6.m6replay.feature.offline.download;

import download.DownloadManager2;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new DeletePlayerLocalVideosUseCase per request. The video downloader (DownloadManager2) comes
 * from the requesting scope, so whether it is shared depends on how that binding is scoped.
 */
public final class DeletePlayerLocalVideosUseCase__Factory implements Factory<DeletePlayerLocalVideosUseCase> {
  @Override public DeletePlayerLocalVideosUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DownloadManager2 videoDownloader = targetScope.getInstance(DownloadManager2.class);
    return new DeletePlayerLocalVideosUseCase(videoDownloader);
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
