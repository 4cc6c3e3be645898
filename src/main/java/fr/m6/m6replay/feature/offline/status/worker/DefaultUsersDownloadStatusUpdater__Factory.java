/*
 * Builds a DefaultUsersDownloadStatusUpdater for Toothpick by resolving its four dependencies from
 * the requesting scope: the use cases that update one remote download status and replace all of
 * them, a UserRepository and a DownloadStatusReporter. Nothing is cached, so each request yields a
 * separate updater, though the dependencies it holds may be shared if their own bindings are
 * scoped.
 */
package fr.m6.m6replay.feature.offline.status.worker;

import fr.m6.m6replay.feature.offline.status.usecase.ReplaceAllRemoteDownloadStatusesUseCase;
import fr.m6.m6replay.feature.offline.status.usecase.UpdateRemoteDownloadStatusUseCase;

import fs.UserRepository;

import qo.DownloadStatusReporter;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultUsersDownloadStatusUpdater__Factory implements Factory<DefaultUsersDownloadStatusUpdater> {
  @Override public DefaultUsersDownloadStatusUpdater createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UpdateRemoteDownloadStatusUseCase updateRemoteDownloadStatusUseCase = targetScope.getInstance(UpdateRemoteDownloadStatusUseCase.class);
    ReplaceAllRemoteDownloadStatusesUseCase replaceAllRemoteDownloadStatusesUseCase = targetScope.getInstance(ReplaceAllRemoteDownloadStatusesUseCase.class);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    DownloadStatusReporter downloadStatusReporter = targetScope.getInstance(DownloadStatusReporter.class);
    // Arguments are passed positionally in the order they were resolved, matching the updater's
    // constructor.
    return new DefaultUsersDownloadStatusUpdater(
        updateRemoteDownloadStatusUseCase,
        replaceAllRemoteDownloadStatusesUseCase,
        userRepository,
        downloadStatusReporter);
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
