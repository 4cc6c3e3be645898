package com.obnomex.feature.form.domain.validator

import javax.inject.Inject
import i18n.LocalizedStrings
import rule.DigitRule
import rule.PasswordMinLengthRule
import rule.PasswordRule2
import rule.SpecialCharRule
import validation.TextValidator
import validation.ValidationRule

class DefaultPasswordValidator @Inject constructor(
    stringProvider: LocalizedStrings,
) : TextValidator {

    /**
     * Rules are kept in this order; each message is read from the provider once, when the
     * validator is built.
     */
    override val rules: List<ValidationRule<String>> = listOf(
        PasswordMinLengthRule(stringProvider.getButtonText(), PASSWORD_MIN_LENGTH),
        PasswordRule2(stringProvider.getTitle()),
        DigitRule(stringProvider.getErrorMessage()),
        SpecialCharRule(stringProvider.getHint()),
    )

    companion object {
        // Length passed to PasswordMinLengthRule.
        const val PASSWORD_MIN_LENGTH = 8
    }
}
