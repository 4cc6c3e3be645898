/*
 * Assembles a SearchAllUseCase for Toothpick from eight dependencies taken from the scope it
 * receives: a layout search server, a resource manager, a result-conversion use case, a named
 * BlockPagedListFactory and four named template id strings. The factory keeps no state of its own
 * and reports no scope, singleton or releasable annotation, so every createInstance call
 * constructs a new object.
 */
package fr.m6.m6replay.feature.search.usecase.layout;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchAllUseCase__Factory implements Factory<fr.m6.m6replay.feature.search.usecase.layout.SearchAllUseCase> {
  @Override
  public fr.m6.m6replay.feature.search.usecase.layout.SearchAllUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    fr.m6.m6replay.feature.search.api.layout.LayoutSearchServer layoutSearchServer = targetScope.getInstance(fr.m6.m6replay.feature.search.api.layout.LayoutSearchServer.class);
    resources.ResourceManager resourceManager = targetScope.getInstance(resources.ResourceManager.class);
    fr.m6.m6replay.feature.search.usecase.layout.ConvertSearchResultUseCase convertSearchResultUseCase = targetScope.getInstance(fr.m6.m6replay.feature.search.usecase.layout.ConvertSearchResultUseCase.class);
    // The name qualifier selects one specific BlockPagedListFactory binding; a lookup by class
    // alone would ask for a different, unnamed binding.
    app.block2.BlockPagedListFactory blockPagedListFactory = targetScope.getInstance(app.block2.BlockPagedListFactory.class, "fr.m6.m6replay.feature.layout.configuration.SearchBlockPagedListFactory");
    // The four String lookups differ only in their qualifier names, so each id must be bound under
    // its exact name; swapping two names would hand the constructor the wrong template id without
    // any error.
    String programContentTemplateId = targetScope.getInstance(String.class, "fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId");
    String longClipContentTemplateId = targetScope.getInstance(String.class, "fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId");
    String shortClipContentTemplateId = targetScope.getInstance(String.class, "fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId");
    String playlistContentTemplateId = targetScope.getInstance(String.class, "fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId");
    // Argument order must match the constructor, and because the four template ids are all Strings
    // the compiler cannot catch them being passed in the wrong position.
    return new fr.m6.m6replay.feature.search.usecase.layout.SearchAllUseCase(layoutSearchServer, resourceManager, convertSearchResultUseCase, blockPagedListFactory, programContentTemplateId, longClipContentTemplateId, shortClipContentTemplateId, playlistContentTemplateId);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
