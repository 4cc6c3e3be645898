/*
 * Gets Restriction policies by their config value and checks, for each Origin, three decisions:
 * whether the registration prompt shows, whether the user is let through, and whether registration
 * is required. The "once" policy stores a shown flag per origin, which Origin.isShown reads back
 * and setShown(false) clears. The "each" policy remembers only in memory, and "mandatory" blocks
 * every origin. Within a test the call order matters: onDisplayed must come before the shouldShow
 * expected to be false.
 */
package fr.m6.m6replay.manager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.manager.AccountRestriction.Origin
import fr.m6.m6replay.manager.AccountRestriction.Restriction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The registration prompt policy read from the config: when to show it, and whether to let the user through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountRestrictionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun oncePolicyFromConfigShowsThePromptOncePerOriginAndRemembersIt() {
        val once = Restriction.findByValue("once")

        assertTrue(once.shouldShow(context, Origin.APP_OPENING))
        // onDisplayed marks only APP_OPENING, so VIDEO_PLAY still gets the prompt two lines below.
        once.onDisplayed(context, Origin.APP_OPENING)

        assertFalse(once.shouldShow(context, Origin.APP_OPENING))
        assertTrue(Origin.APP_OPENING.isShown(context))
        assertTrue(once.shouldShow(context, Origin.VIDEO_PLAY))
        assertTrue(once.isAllowed(context, Origin.APP_OPENING))
        // Clearing the stored flag is enough to make the prompt due again for that origin.
        Origin.APP_OPENING.setShown(context, false)
        assertTrue(once.shouldShow(context, Origin.APP_OPENING))
    }

    @Test
    fun unknownOrMiscasedValuesFallBackToNone() {
        // findByValue is case-sensitive: "ONCE" and the empty string both give NONE, which never
        // shows the prompt and always lets the user through.
        assertEquals(Restriction.NONE, Restriction.findByValue("ONCE"))
        assertEquals(Restriction.NONE, Restriction.findByValue(""))
        assertFalse(Restriction.NONE.shouldShow(context, Origin.VIDEO_PLAY))
        assertTrue(Restriction.NONE.isAllowed(context, Origin.VIDEO_PLAY))
    }

    @Test
    fun eachPolicyRemembersInMemoryWithoutTouchingThePreferences() {
        val each = Restriction.findByValue("each")

        // After onDisplayed, the prompt is not shown again for VIDEO_PLAY, yet Origin.isShown
        // stays false. The memory is therefore kept outside the stored flag that "once" uses.
        each.onDisplayed(context, Origin.VIDEO_PLAY)

        assertFalse(each.shouldShow(context, Origin.VIDEO_PLAY))
        assertFalse(Origin.VIDEO_PLAY.isShown(context))
        assertTrue(each.shouldShow(context, Origin.APP_OPENING))
    }

    @Test
    fun mandatoryBlocksEveryOriginButAsksRegistrationOnlyAtAppOpening() {
        val mandatory = Restriction.findByValue("mandatory")

        for (origin in Origin.values()) {
            assertFalse(mandatory.isAllowed(context, origin))
            assertTrue(mandatory.shouldShow(context, origin))
        }
        // Among the cases checked, registration is required only by "mandatory" at APP_OPENING.
        // ALWAYS does not require it, even there.
        assertTrue(mandatory.requiresRegistration(context, Origin.APP_OPENING))
        assertFalse(mandatory.requiresRegistration(context, Origin.VIDEO_PLAY))
        assertFalse(Restriction.ALWAYS.requiresRegistration(context, Origin.APP_OPENING))
    }
}
