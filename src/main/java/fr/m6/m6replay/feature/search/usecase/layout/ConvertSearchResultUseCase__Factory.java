/*
 * Tells Toothpick how to build ConvertSearchResultUseCase, which has no dependencies and carries
 * no scope or singleton flags.
 */
package fr.m6.m6replay.feature.search.usecase.layout;

import toothpick.Factory;
import toothpick.Scope;

public final class ConvertSearchResultUseCase__Factory implements Factory<ConvertSearchResultUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // Keeps whatever scope the request came from, because no scope annotation is reported.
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
  public ConvertSearchResultUseCase createInstance(Scope scope) {
    // The scope argument is not used. Each call returns a fresh instance.
    return new ConvertSearchResultUseCase();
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
