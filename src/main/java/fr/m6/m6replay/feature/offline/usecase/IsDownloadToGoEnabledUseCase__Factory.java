/*
 * Creates IsDownloadToGoEnabledUseCase objects for Toothpick, taking the FindNavigationEntry they
 * need from the requesting scope and reporting that the class carries no scope, singleton or
 * releasable annotation.
 */
package fr.m6.m6replay.feature.offline.usecase;

import fr.m6.m6replay.feature.layout.domain.FindNavigationEntry;

import toothpick.Factory;
import toothpick.Scope;

public final class IsDownloadToGoEnabledUseCase__Factory implements Factory<IsDownloadToGoEnabledUseCase> {
  @Override
  public IsDownloadToGoEnabledUseCase createInstance(Scope scope) {
    // The dependency is fetched through getTargetScope, which hands back the given scope
    // unchanged, so it comes from that scope.
    FindNavigationEntry findNavigationStack = getTargetScope(scope).getInstance(FindNavigationEntry.class);
    return new IsDownloadToGoEnabledUseCase(
        findNavigationStack
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each annotation flag here is false, so Toothpick sees no scope, singleton or releasable
   * marking on this class.
   */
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
