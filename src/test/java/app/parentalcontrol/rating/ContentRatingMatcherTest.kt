package app.parentalcontrol.rating

import fr.m6.m6replay.model.replay.rating.ContentRatingImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Parental control: a media's rating code is matched in the rating list, and ratings compare by rank. */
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
}
