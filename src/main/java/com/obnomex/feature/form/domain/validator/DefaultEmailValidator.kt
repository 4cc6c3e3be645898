/*
 * Checks an email string against a single EmailRule whose failure message comes from the localized
 * strings; validate hands itself and the value to the shared ValidatorUtils helper.
 */
package com.obnomex.feature.form.domain.validator

import javax.inject.Inject
import i18n.LocalizedStrings
import com.obnomex.feature.form.domain.validator.rule.EmailRule
import validation.TextValidator
import validation.ValidationResult
import validation.ValidationRule
import validation.Validator

class DefaultEmailValidator @Inject constructor(
    stringProvider: LocalizedStrings,
) : TextValidator {

    override val rules: List<ValidationRule<String>> = listOf(
        EmailRule(stringProvider.getEmailNotValidString()),
    )

    override fun validate(value: String): ValidationResult<String> = Validator.ValidatorUtils.validate(this, value)
}
