/*
 * Builds RegistrationFormRepository for Toothpick from the single RegistrationFormStore resolved
 * in the requesting scope, creating a new repository on every call.
 */
package com.obnomex.feature.account.data.register;

import registrationform.RegistrationFormStore;

import toothpick.Factory;
import toothpick.Scope;

public final class RegistrationFormRepository__Factory implements Factory<RegistrationFormRepository> {
  @Override
  public RegistrationFormRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RegistrationFormStore parameter0 = targetScope.getInstance(RegistrationFormStore.class);
    // Repositories built from the same scope share a store only if that scope binds
    // RegistrationFormStore to one instance.
    return new RegistrationFormRepository(parameter0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False for both provides flags and the three class flags means no annotation-driven caching
   * applies.
   */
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
