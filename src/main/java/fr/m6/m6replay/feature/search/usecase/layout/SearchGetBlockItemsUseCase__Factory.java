/*
 * Tells Toothpick how to build SearchGetBlockItemsUseCase, injecting the LayoutSearchServer it
 * needs. It is unscoped, so no scope or singleton flags are set.
 */
package fr.m6.m6replay.feature.search.usecase.layout;

import fr.m6.m6replay.feature.search.api.layout.LayoutSearchServer;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchGetBlockItemsUseCase__Factory implements Factory<SearchGetBlockItemsUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolves in the caller's scope. LayoutSearchServer's own factory still sends its
    // construction to the root scope.
    return scope;

  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public SearchGetBlockItemsUseCase createInstance(Scope scope) {
    // Each call builds a new use case, and the server is fetched through the scope on every call.
    Object object0 = getTargetScope(scope).getInstance(LayoutSearchServer.class);
    return new SearchGetBlockItemsUseCase((LayoutSearchServer) object0);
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
