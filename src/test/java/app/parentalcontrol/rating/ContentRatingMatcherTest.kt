package app.parentalcontrol.rating

import app.policy.ContentRatingManager
import fr.m6.m6replay.model.replay.rating.ContentRatingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Parental control: a media's rating code is matched in the rating list, ratings compare by rank, and the restriction window's times read as hours and minutes. */
class ContentRatingMatcherTest {

    private val all = ContentRatingImpl(index = 0, code = "ALL")
    private val twelve = ContentRatingImpl(index = 2, code = "12")
    private val sixteen = ContentRatingImpl(index = 3, code = "16")
    private val ratings = listOf(all, twelve, sixteen)

    @Test
    fun theRatingWithTheCodeIsTakenElseTheFirstOne() {
        assertSame(twelve, ContentRatingMatcher("12")(ratings))
        assertSame(all, ContentRatingMatcher("18")(ratings))
    }

    @Test
    fun aRatingIsAtLeastAnotherOfEqualOrLowerRank() {
        assertTrue(sixteen.isAtLeast(twelve))
        assertTrue(twelve.isAtLeast(ContentRatingImpl(index = 2, code = "12")))
        assertFalse(all.isAtLeast(twelve))
    }

    @Test
    fun aTimeOfTheRestrictionWindowReadsAsHoursAndMinutes() {
        assertEquals("06:05", ContentRatingManager(arrayOf(all, twelve)).formatMinutes(365))
    }
}
