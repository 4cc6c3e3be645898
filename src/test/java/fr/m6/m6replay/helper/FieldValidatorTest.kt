/*
 * Drives the static field checks against one bare TextView used as the error target. The test
 * reads its text and visibility after each call.
 */
package fr.m6.m6replay.helper

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Account forms: an empty e-mail or too long a value shows its error under the field; a good one hides it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FieldValidatorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Shared by every assert in a test, so each check sees what the previous one left.
     */
    private val errorView = TextView(context)

    @Test
    fun anEmptyEmailShowsItsErrorAndAFilledOneHidesIt() {
        assertFalse(FieldValidator.validateEmail(context, "", errorView))
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(context.getString(R.string.account_emailEmpty_error), errorView.text.toString())

        // A successful check hides the error view.
        assertTrue(FieldValidator.validateEmail(context, "someone@example.test", errorView))
        assertEquals(View.GONE, errorView.visibility)
    }

    @Test
    fun maxLengthIsInclusiveAndSuccessLeavesTheErrorUnlessAsked() {
        FieldValidator.setError(errorView, "old")
        // Three characters against a maximum of three passes. With the last flag false, the
        // earlier error text stays.
        assertTrue(FieldValidator.validateMaxLength("abc", 3, errorView, "too long", false))
        assertEquals("old", errorView.text.toString())

        // Four characters fail, and the given message replaces the old text.
        assertFalse(FieldValidator.validateMaxLength("abcd", 3, errorView, "too long", true))
        assertEquals("too long", errorView.text.toString())
        // With the flag true, a passing value hides the error view.
        assertTrue(FieldValidator.validateMaxLength("ab", 3, errorView, "too long", true))
        assertEquals(View.GONE, errorView.visibility)
    }
}
