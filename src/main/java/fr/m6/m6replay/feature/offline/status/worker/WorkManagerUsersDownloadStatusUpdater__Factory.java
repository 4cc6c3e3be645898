/*
 * Creates WorkManagerUsersDownloadStatusUpdater around the androidx WorkManager instance bound in
 * the requesting scope. The target scope is the caller's own, and all annotation flags are false.
 */
package fr.m6.m6replay.feature.offline.status.worker;

import androidx.work.WorkManager;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkManagerUsersDownloadStatusUpdater__Factory implements Factory<WorkManagerUsersDownloadStatusUpdater> {
  @Override
  public WorkManagerUsersDownloadStatusUpdater createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // WorkManager must already be bound, because this factory does not obtain it any other way.
    WorkManager params = targetScope.getInstance(WorkManager.class);
    return new WorkManagerUsersDownloadStatusUpdater(params);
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
