/*
 * Supplies CombineProfileFieldsHelper to Toothpick by resolving its single dependency, a
 * ProfileFieldsMerger, from the requesting scope and wrapping it in a new helper on each call.
 */
package com.obnomex.feature.account.data.common.repository;

import toothpick.Factory;
import toothpick.Scope;

import profilemerger.ProfileFieldsMerger;

public final class CombineProfileFieldsHelper__Factory implements Factory<CombineProfileFieldsHelper> {
  @Override
  public CombineProfileFieldsHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileFieldsMerger parameter0 = targetScope.getInstance(ProfileFieldsMerger.class);
    // A new helper is built on every request, and whether helpers share one merger depends only on
    // how the scope binds ProfileFieldsMerger.
    return new CombineProfileFieldsHelper(parameter0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * False here means no scope annotation, so getTargetScope keeps the caller's scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
