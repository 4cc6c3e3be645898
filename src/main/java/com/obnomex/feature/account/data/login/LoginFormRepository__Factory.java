/*
 * Produces LoginFormRepository instances for Toothpick by resolving a LoginFormFields and a
 * LoginFormStore from the requesting scope and constructing a new repository with them each time
 * createInstance runs.
 */
package com.obnomex.feature.account.data.login;

import loginform.LoginFormStore;

import loginfields.LoginFormFields;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginFormRepository__Factory implements Factory<LoginFormRepository> {
  @Override
  public LoginFormRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LoginFormFields parameter0 = targetScope.getInstance(LoginFormFields.class);
    LoginFormStore parameter1 = targetScope.getInstance(LoginFormStore.class);
    // Fields come before the store because the arguments must match the constructor's parameter
    // order.
    return new LoginFormRepository(parameter0, parameter1);
  }

  /**
   * Returning the given scope means the store and fields are whatever the requester's scope binds.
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
