package com.obnomex.feature.form.domain.validator.rule

import validation.ValidationRule

/**
 * Broken by a password shorter than minLength characters.
 */
class PasswordMinLengthRule(
    override val message: String,
    private val minLength: Int,
) : ValidationRule<String> {

    override fun isViolated(value: String): Boolean = value.length < minLength
}
