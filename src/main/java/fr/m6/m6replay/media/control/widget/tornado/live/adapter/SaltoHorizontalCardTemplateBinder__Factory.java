/*
 * Builds a SaltoHorizontalCardTemplateBinder for Toothpick, giving its constructor the
 * TimeRepository bound in the requesting scope. Every marker method returns false, so each request
 * yields a new binder.
 */
package fr.m6.m6replay.media.control.widget.tornado.live.adapter;

import toothpick.Factory;
import toothpick.Scope;

public final class SaltoHorizontalCardTemplateBinder__Factory implements Factory<SaltoHorizontalCardTemplateBinder> {
  @Override
  public SaltoHorizontalCardTemplateBinder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The local profileFieldsService holds the TimeRepository instance, which is the binder's only
    // constructor argument.
    fr.m6.m6replay.feature.time.api.TimeRepository profileFieldsService = targetScope.getInstance(fr.m6.m6replay.feature.time.api.TimeRepository.class);
    return new SaltoHorizontalCardTemplateBinder(
        profileFieldsService
    );
  }

  /**
   * Returning the argument keeps resolution in the caller's scope rather than in some other scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
