/*
 * Builds an AddBookmarkUseCase for Toothpick by resolving its bookmark server and layout
 * invalidation time reporter from the scope it is asked in, passed in constructor order. Every
 * annotation flag answers false and getTargetScope returns the scope unchanged. Dependencies
 * therefore come from the requesting scope, and nothing marks the result as scoped, singleton or
 * releasable.
 */
package fr.m6.m6replay.feature.bookmark.usecase;

import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter;
import fr.m6.m6replay.feature.bookmark.api.BookmarkServer;

import toothpick.Factory;
import toothpick.Scope;

public final class AddBookmarkUseCase__Factory implements Factory<AddBookmarkUseCase> {

  @Override
  public AddBookmarkUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AddBookmarkUseCase addBookmarkUseCase = new AddBookmarkUseCase(
        targetScope.getInstance(BookmarkServer.class),
        targetScope.getInstance(LayoutInvalidationTimeReporter.class)
    );
    return addBookmarkUseCase;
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
