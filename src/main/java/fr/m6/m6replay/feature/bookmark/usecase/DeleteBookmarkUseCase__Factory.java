/*
 * Creates a DeleteBookmarkUseCase for Toothpick from two instances looked up in the requesting
 * scope: the bookmark server, then the layout invalidation time reporter, matching the
 * constructor's parameter order. getTargetScope hands back the scope it receives, and each
 * annotation query returns false, so the instance is not declared scoped, singleton or releasable.
 */
package fr.m6.m6replay.feature.bookmark.usecase;

import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter;
import fr.m6.m6replay.feature.bookmark.api.BookmarkServer;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteBookmarkUseCase__Factory implements Factory<DeleteBookmarkUseCase> {

  @Override
  public DeleteBookmarkUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeleteBookmarkUseCase deleteBookmarkUseCase = new DeleteBookmarkUseCase(
        targetScope.getInstance(BookmarkServer.class),
        targetScope.getInstance(LayoutInvalidationTimeReporter.class)
    );
    return deleteBookmarkUseCase;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
