/*
 * Runs passwords through the validator with the app's register strings and checks which rule
 * messages fail, with one rule broken at a time.
 */
package com.obnomex.feature.form.domain.validator

import androidx.test.core.app.ApplicationProvider
import com.obnomex.feature.form.presentation.provider.AndroidRegisterStringProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The password field shows each rule's message; a new password must meet all four. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultPasswordValidatorTest {

    private val strings = AndroidRegisterStringProvider(ApplicationProvider.getApplicationContext())
    private val validator = DefaultPasswordValidator(strings)

    private fun failing(password: String) = validator.validate(password).failingRules.map { it.message }

    @Test
    fun eachRuleChecksWhatItsMessageSays() {
        // Eight characters with both cases and a digit pass; a ! can stand in for the digit.
        assertEquals(emptyList<String>(), failing("Abcdefg1"))
        assertEquals(emptyList<String>(), failing("Abcdefg!"))
        // Six characters fail only the length rule.
        assertEquals(listOf(strings.getCharacterCountString()), failing("Abcde1"))
        assertEquals(listOf(strings.getLowerCaseCountString()), failing("ABCDEFG1"))
        assertEquals(listOf(strings.getUpperCaseCountString()), failing("abcdefg1"))
        // A space doesn't count as a special character: nine characters with both cases still fail
        // the digit-or-special rule.
        assertEquals(listOf(strings.getDigitOrSpecialCharCountString()), failing("Abcd efgh"))
    }
}
