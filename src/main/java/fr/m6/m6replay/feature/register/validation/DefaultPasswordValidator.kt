package fr.m6.m6replay.feature.register.validation

import fr.m6.m6replay.feature.register.model.validation.LengthValidationRule
import fr.m6.m6replay.feature.register.model.validation.LowerCaseValidationRule
import fr.m6.m6replay.feature.register.validation.model.NonAlphaNumValidationRule
import fr.m6.m6replay.feature.register.model.validation.UpperCaseValidationRule
import fr.m6.m6replay.feature.register.model.validation.ValidationRule
import javax.inject.Inject

/**
 * Password validator checking that it meets provided minimum requirements (all are mandatory):
 * - 8 or more characters long
 * - 1 or more lowercase characters
 * - 1 or more uppercase character
 * - 1 or more digit or special character
 */
class DefaultPasswordValidator @Inject constructor(stringProvider: RegisterStringProvider) : PasswordValidator {
    /**
     * Each label is built with the same number as its rule's threshold, for example 8 for the
     * length rule. Change both together, or the message will not match the check.
     */
    override val rules: List<ValidationRule> = listOf(
            LengthValidationRule(stringProvider.getCharacterCountString(8), 8),
            LowerCaseValidationRule(stringProvider.getLowerCaseCountString(1)),
            UpperCaseValidationRule(stringProvider.getUpperCaseCountString(1)),
            NonAlphaNumValidationRule(stringProvider.getDigitOrSpecialCharCountString(1))
    )
}
