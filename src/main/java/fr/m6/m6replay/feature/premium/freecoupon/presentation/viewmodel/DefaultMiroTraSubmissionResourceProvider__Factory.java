/*
 * Toothpick factory that builds a new DefaultMiroTraSubmissionResourceProvider per call from the
 * Context bound in the requesting scope.
 */
package fr.m6.m6replay.feature.premium.freecoupon.presentation.viewmodel;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultMiroTraSubmissionResourceProvider__Factory implements Factory<DefaultMiroTraSubmissionResourceProvider> {
  @Override
  public DefaultMiroTraSubmissionResourceProvider createInstance(Scope scope) {
    // The Context is resolved through the scope passed in, so the provider gets whatever Context
    // that scope binds.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new DefaultMiroTraSubmissionResourceProvider(context);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton flag: each call builds a fresh provider.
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
