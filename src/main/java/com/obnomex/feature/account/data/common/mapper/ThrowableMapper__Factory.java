/*
 * Tells Toothpick how to make a ThrowableMapper: createInstance looks up an Android Context and an
 * ErrorTranslator in the requesting scope and hands them, in that order, to a new mapper on every
 * call.
 */
package com.obnomex.feature.account.data.common.mapper;

import android.content.Context;

import error.ErrorTranslator;

import toothpick.Factory;
import toothpick.Scope;

public final class ThrowableMapper__Factory implements Factory<ThrowableMapper> {
  @Override
  public ThrowableMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context parameter0 = targetScope.getInstance(Context.class);
    ErrorTranslator parameter1 = targetScope.getInstance(ErrorTranslator.class);
    // Arguments are positional and must follow the constructor's parameter order.
    return new ThrowableMapper(parameter0, parameter1);
  }

  /**
   * The target scope is the caller's own scope, so the Context is whichever one that scope binds.
   */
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
