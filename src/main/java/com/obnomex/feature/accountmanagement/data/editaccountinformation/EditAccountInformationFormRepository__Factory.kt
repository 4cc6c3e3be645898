/*
 * Toothpick factory that creates EditAccountInformationFormRepository from the form factory and
 * LoadFormValueFieldsUseCase found in the requesting scope.
 */
package com.obnomex.feature.accountmanagement.data.editaccountinformation

import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import toothpick.Factory
import toothpick.Scope

class EditAccountInformationFormRepository__Factory : Factory<com.obnomex.feature.accountmanagement.data.editaccountinformation.EditAccountInformationFormRepository> {
  override fun createInstance(scope: Scope): com.obnomex.feature.accountmanagement.data.editaccountinformation.EditAccountInformationFormRepository {
    val targetScope = getTargetScope(scope)
    // Both lookups must succeed before the constructor runs; a missing binding stops creation at
    // the failing getInstance call.
    val param1 = targetScope.getInstance(com.obnomex.feature.accountmanagement.data.editaccountinformation.EditAccountInformationFormFactory::class.java) as EditAccountInformationFormFactory
    val param2 = targetScope.getInstance(LoadFormValueFieldsUseCase::class.java) as LoadFormValueFieldsUseCase
    return EditAccountInformationFormRepository(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, Toothpick neither caches nor releases the repository, so each injection
   * gets a fresh one tied to no scope.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
