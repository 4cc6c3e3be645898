/*
 * Toothpick factory that builds an AccountInformationFormRepository from a FormProvider and a
 * LoadFormValueFieldsUseCase, both looked up in the target scope.
 */
package fr.m6.m6replay.feature.accountinformation.data

import app.form.FormProvider
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import toothpick.Factory
import toothpick.Scope

class AccountInformationFormRepository__Factory : Factory<fr.m6.m6replay.feature.accountinformation.data.AccountInformationFormRepository> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.accountinformation.data.AccountInformationFormRepository {
    // The target scope is the incoming scope itself, so both dependencies come from whichever
    // scope asked for the repository, through its own bindings.
    val targetScope = getTargetScope(scope)
    return fr.m6.m6replay.feature.accountinformation.data.AccountInformationFormRepository(
    targetScope.getInstance(FormProvider::class.java),
    targetScope.getInstance(LoadFormValueFieldsUseCase::class.java)
    )
  }

  /**
   * No annotation flags are set, so the repository is neither scoped nor a singleton by
   * annotation, and each createInstance call builds a new one.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
