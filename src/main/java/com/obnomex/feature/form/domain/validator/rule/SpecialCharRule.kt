package com.obnomex.feature.form.domain.validator.rule

import validation.ValidationRule

/**
 * Broken by a value made only of letters, digits and spaces.
 */
class SpecialCharRule(override val message: String) : ValidationRule<String> {

    override fun isViolated(value: String): Boolean = value.all { it.isLetterOrDigit() || it.isWhitespace() }
}
