package com.obnomex.feature.form.domain.validator.rule

import validation.ValidationRule

/**
 * Broken by a value made only of letters and spaces: a digit or any other character meets it.
 */
class SpecialCharRule(override val message: String) : ValidationRule<String> {

    override fun isViolated(value: String): Boolean = value.all { it.isLetter() || it.isWhitespace() }
}
