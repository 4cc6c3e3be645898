/*
 * Builds FormViewModel for Toothpick by resolving each of its ten dependencies from the scope and
 * passing them to the constructor. The form loader, the validators and the resource provider are
 * all looked up in the scope that getTargetScope returns. That is the scope passed in, so each
 * type must already be bound there or in a parent scope. Every annotation flag is false, so the
 * view model is built as an unscoped instance and the scope does not cache it.
 */
package com.obnomex.feature.form.presentation

import app.fieldvalidation.BooleanFieldsValidator
import app.fieldvalidation.CodeInputValidator
import app.fieldvalidation.EmailValidator
import app.fieldvalidation.FieldListValidator
import app.fieldvalidation.FormValidator
import submission.SubmitRevokeDeviceFormUseCase
import app.fieldvalidation.TextFieldsValidator
import app.fieldvalidation.ValueFieldsValidator
import app.form.resources.Labeled
import com.obnomex.feature.form.domain.usecase.GetFormUseCase
import toothpick.Factory
import toothpick.Scope

class FormViewModel__Factory : Factory<FormViewModel> {
  override fun createInstance(scope: Scope): FormViewModel {
    val finalScope = getTargetScope(scope)
    val getFormUseCase = finalScope.getInstance(GetFormUseCase::class.java)
    val textFieldsValidator = finalScope.getInstance(TextFieldsValidator::class.java)
    val valueFieldsValidator = finalScope.getInstance(ValueFieldsValidator::class.java)
    val fieldListValidator = finalScope.getInstance(FieldListValidator::class.java)
    val booleanFieldsValidator = finalScope.getInstance(BooleanFieldsValidator::class.java)
    val emailValidator = finalScope.getInstance(EmailValidator::class.java)
    val formValidator = finalScope.getInstance(FormValidator::class.java)
    // The value named stringValidator holds the SubmitRevokeDeviceFormUseCase instance and fills
    // the eighth constructor slot.
    val stringValidator = finalScope.getInstance(SubmitRevokeDeviceFormUseCase::class.java)
    val codeInputValidator = finalScope.getInstance(CodeInputValidator::class.java)
    val formResourceProvider = finalScope.getInstance(Labeled::class.java)
    // Arguments are positional, so their order here must match the order of the FormViewModel
    // constructor's parameters.
    val formViewModel = FormViewModel(getFormUseCase, textFieldsValidator, valueFieldsValidator, fieldListValidator, booleanFieldsValidator, emailValidator, formValidator, stringValidator, codeInputValidator, formResourceProvider)
    return formViewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
