package text.slug

import org.junit.Assert.assertEquals
import org.junit.Test

/** Program titles become slugs for ad requests and analytics: ASCII letters and digits, one separator, lower case. */
class SlugKtTest {

    @Test
    fun accentsAreFoldedAndEverythingElseBecomesOneSeparator() {
        assertEquals("le_poulet_roti", "Le Poulet rôti".slugify())
        assertEquals("le-chat-noir", "  Le chat   noir !.".slugify("-"))
        assertEquals("a-b", "a 日本 b".slugify("-"))
    }
}
