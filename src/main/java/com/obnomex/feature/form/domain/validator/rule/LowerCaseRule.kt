package com.obnomex.feature.form.domain.validator.rule

import validation.ValidationRule

/**
 * Broken by a value without any lower-case letter.
 */
class LowerCaseRule(override val message: String) : ValidationRule<String> {

    override fun isViolated(value: String): Boolean = value.none { it.isLowerCase() }
}
