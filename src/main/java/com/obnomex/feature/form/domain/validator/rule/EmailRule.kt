package com.obnomex.feature.form.domain.validator.rule

import android.util.Patterns
import validation.ValidationRule

/**
 * Broken by a value that is not an e-mail address (the platform's e-mail pattern).
 */
class EmailRule(override val message: String) : ValidationRule<String> {

    override fun isViolated(value: String): Boolean = !Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
