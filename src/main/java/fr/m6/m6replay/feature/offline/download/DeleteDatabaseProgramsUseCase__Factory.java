package fr.m6.m6replay.feature.offline.download;

import app.storage.StorageDao;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new DeleteDatabaseProgramsUseCase per request. The StorageDao comes from the
 * requesting scope, so whether it is shared depends on how that binding is scoped.
 */
public final class DeleteDatabaseProgramsUseCase__Factory implements Factory<DeleteDatabaseProgramsUseCase> {
  @Override public DeleteDatabaseProgramsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    StorageDao programDatabase = targetScope.getInstance(StorageDao.class);
    return new DeleteDatabaseProgramsUseCase(programDatabase);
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
