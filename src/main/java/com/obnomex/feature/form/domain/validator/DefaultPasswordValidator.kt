package com.obnomex.feature.form.domain.validator

import javax.inject.Inject
import i18n.LocalizedStrings
import com.obnomex.feature.form.domain.validator.rule.LowerCaseRule
import com.obnomex.feature.form.domain.validator.rule.PasswordMinLengthRule
import com.obnomex.feature.form.domain.validator.rule.SpecialCharRule
import com.obnomex.feature.form.domain.validator.rule.UpperCaseRule
import validation.TextValidator
import validation.ValidationResult
import validation.ValidationRule
import validation.Validator

class DefaultPasswordValidator @Inject constructor(
    stringProvider: LocalizedStrings,
) : TextValidator {

    /**
     * Rules are kept in this order; each message is read from the provider once, when the
     * validator is built. Each rule checks what its message tells the user: at least 8
     * characters, a lower-case and an upper-case letter, a digit or a special character.
     */
    override val rules: List<ValidationRule<String>> = listOf(
        PasswordMinLengthRule(stringProvider.getCharacterCountString(), PASSWORD_MIN_LENGTH),
        LowerCaseRule(stringProvider.getLowerCaseCountString()),
        UpperCaseRule(stringProvider.getUpperCaseCountString()),
        SpecialCharRule(stringProvider.getDigitOrSpecialCharCountString()),
    )

    override fun validate(value: String): ValidationResult<String> = Validator.ValidatorUtils.validate(this, value)

    companion object {
        // Length passed to PasswordMinLengthRule.
        const val PASSWORD_MIN_LENGTH = 8
    }
}
