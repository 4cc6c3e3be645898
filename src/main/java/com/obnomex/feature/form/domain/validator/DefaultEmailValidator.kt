package com.obnomex.feature.form.domain.validator

import javax.inject.Inject
import i18n.LocalizedStrings
import rule.EmailRule
import validation.StringValidator
import validation.ValidationRule

class DefaultEmailValidator @Inject constructor(
    stringProvider: LocalizedStrings,
) : StringValidator {

    /**
     * One rule, whose message is the provider's footer string, read once at construction.
     */
    override val rules: List<ValidationRule<String>> = listOf(
        EmailRule(stringProvider.getFooter()),
    )
}
