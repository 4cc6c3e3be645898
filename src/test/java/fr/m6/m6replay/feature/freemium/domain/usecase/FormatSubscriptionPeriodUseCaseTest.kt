/*
 * Formats ISO-8601 periods through the real AndroidPeriodResourceManager. The expected texts
 * therefore come from the app's own plurals and strings. Each case gives the count that the period
 * must be folded into. Input that cannot be parsed, that is zero or that is too large gives null.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.AndroidPeriodResourceManager
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Offer pages show an ISO-8601 subscription period ("P1W3D") as text in one unit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormatSubscriptionPeriodUseCaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val useCase = FormatSubscriptionPeriodUseCase(AndroidPeriodResourceManager(context))

    /**
     * The count serves both to pick the plural form and as its format argument.
     */
    private fun plural(id: Int, count: Int) = context.resources.getQuantityString(id, count, count)

    @Test
    fun weeksAndDaysAreCountedInDaysAndYearsFoldIntoMonths() {
        // P1W3D gives 7 + 3 = 10 days. P1Y2M gives 12 + 2 = 14 months.
        assertEquals(plural(R.plurals.premium_dayAmount_text, 10), useCase.execute("P1W3D"))
        assertEquals(plural(R.plurals.premium_monthAmount_text, 14), useCase.execute("P1Y2M"))
    }

    @Test
    fun aSingleYearUsesTheSingularText() {
        // Exactly one year uses its own string, not the month or year plural.
        assertEquals(context.getString(R.string.premium_year_text), useCase.execute("P1Y"))
    }

    @Test
    fun anUnparseableOrEmptyPeriodGivesNoText() {
        // The text has no leading "P", so it does not parse.
        assertNull(useCase.execute("1 month"))
        // A zero-length period gives no text.
        assertNull(useCase.execute("P0D"))
        // A day count beyond the Int range gives no text either.
        assertNull(useCase.execute("P99999999999D"))
    }
}
