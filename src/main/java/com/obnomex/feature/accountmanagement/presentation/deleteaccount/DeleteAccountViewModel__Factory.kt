/*
 * Toothpick factory for DeleteAccountViewModel. All annotation flags are false and the target
 * scope is the caller's.
 */
package com.obnomex.feature.accountmanagement.presentation.deleteaccount

import toothpick.Factory
import toothpick.Scope

internal class DeleteAccountViewModel__Factory : Factory<DeleteAccountViewModel> {
  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): DeleteAccountViewModel {
     // The view model has no constructor parameters, so the scope is never consulted and
     // getTargetScope is not called.
     return DeleteAccountViewModel()
  }
}
