/*
 * Builds deep link matchers with DeepLinkMatcher.Builder and checks what each match yields.
 * Transformers turn an incoming address into the app's own form, and rules are then tried against
 * that result. A match gives a DeepLink with a key, flags, target activity, the rewritten and
 * original addresses, and the path parameters. Each test makes a fresh matcher, adds transformers
 * and rules in the order they should be tried, calls build(), and matches parsed Uris. The last
 * test uses DeepLinkCreator, whose keys must be set before a link is made.
 */
package fr.m6.m6replay.helper.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.receiver.DeepLinkCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Deep links: a web link is rewritten to the app's scheme, matched against rules, and its parameters carried in a Parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkMatcherTest {

    /**
     * Every matcher here passes FLAG_ACTIVITY_NEW_TASK to the Builder, and the first test expects
     * that value back in the matched link's mFlags.
     */
    private fun builder() = DeepLinkMatcher.Builder(Intent.FLAG_ACTIVITY_NEW_TASK)

    @Test
    fun webLinkIsTransformedMatchedAndSurvivesAParcel() {
        // The transformer's pattern has a host wildcard and an {id} placeholder, and its target
        // reuses {id}. The rewritten address is therefore what the rule below must match.
        val matcher = builder()
            .addTransformer("https://*.example.test/videos/{id}", "app://video/{id}", null, null)
            .addRule("video", "app://video/{id}", Activity::class.java, null)
            .build()
        val received = Uri.parse("https://www.example.test:8443/videos/42?utm=mail")

        val link = matcher.match(received)!!

        assertEquals("video", link.mKey)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.mFlags)
        assertEquals(Activity::class.java.name, link.mActivityClassName)
        assertEquals("app://video/42", link.mUri.toString())
        // mOriginalUri keeps the address as it arrived, before the transformer ran.
        assertEquals(received, link.mOriginalUri)
        assertEquals("42", link.getStringParam("id"))

        // The link makes a round trip through a Parcel. setDataPosition(0) rewinds it so CREATOR
        // reads from the start, and recycle runs only once the copy exists.
        val parcel = Parcel.obtain()
        link.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = DeepLinkMatcher.DeepLink.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(link.mKey, copy.mKey)
        assertEquals(link.mFlags, copy.mFlags)
        assertEquals(link.mUri, copy.mUri)
        assertEquals(received, copy.mOriginalUri)
        assertEquals("42", copy.getStringParam("id"))
        // A plain Intent carries no link, so getDeepLink is expected to return null.
        assertNull(DeepLinkMatcher.DeepLink.getDeepLink(Intent()))
    }

    @Test
    fun onlyTheFirstMatchingRuleDecidesEvenWhenItsFilterRefuses() {
        // The first rule's filter refuses id 0. The test expects that refusal to end matching, so
        // the wildcard "fallback" rule after it never answers, even though it would match.
        val matcher = builder()
            .addRule("refused", "app://video/{id}", Activity::class.java) { _, params -> params["id"] != "0" }
            .addRule("fallback", "app://video/*", Activity::class.java, null)
            .build()

        assertNull(matcher.match(Uri.parse("app://video/0")))
        assertEquals("refused", matcher.match(Uri.parse("app://video/7"))!!.mKey)
        assertNull(matcher.match(Uri.parse("app://other/7")))
        assertNull(matcher.match(null))
    }

    @Test
    fun wildcardPathTrailingSlashAndBlankParameters() {
        val matcher = builder()
            .addRule("home", "app://home/*", Activity::class.java, null)
            .addRule("program", "app://program/{name}/{season}", Activity::class.java, null)
            .build()

        assertEquals("home", matcher.match(Uri.parse("app://home"))!!.mKey)
        assertEquals("home", matcher.match(Uri.parse("app://home/a/b"))!!.mKey)
        // "a%20b" decodes to "a b". A segment that decodes to a single space is expected to come
        // back as null, and the trailing slash is ignored. Three segments against a
        // two-placeholder rule give no match.
        val program = matcher.match(Uri.parse("app://program/a%20b/%20/"))!!
        assertEquals("a b", program.getStringParam("name"))
        assertNull(program.getStringParam("season"))
        assertNull(matcher.match(Uri.parse("app://program/a/b/c")))
    }

    @Test
    fun refusedTransformerFallsToTheNextAndParamTransformerKeepsDollarSigns() {
        // The first transformer's filter returns false, so it is skipped even though its pattern
        // fits. The second one prefixes each parameter value with a dollar sign through its
        // parameter transformer.
        val matcher = builder()
            .addTransformer("https://site.test/{slug}", "app://first/{slug}", { _, _ -> false }, null)
            .addTransformer("https://site.test/{slug}", "app://second/{slug}", null) { _, value -> "$" + value }
            .addRule("second", "app://second/{slug}", Activity::class.java, null)
            .build()

        val link = matcher.match(Uri.parse("https://site.test/news"))!!

        // The test expects the dollar sign kept literally, both in the rewritten address and in
        // the parameter the rule reads from it.
        assertEquals("app://second/\$news", link.mUri.toString())
        assertEquals("\$news", link.getStringParam("slug"))
    }

    @Test
    fun loginLinkKeepsTheWholeCallbackAddress() {
        // initKeys must run before createLoginLink. Here the scheme argument is "app" and the last
        // argument is null.
        DeepLinkCreator.initKeys(ApplicationProvider.getApplicationContext(), "app", null)
        val callback = Uri.parse("app://video/42?from=home&autoplay=1#top")

        val link = DeepLinkCreator.createLoginLink(callback)

        // The callback's query and fragment come back intact from callbackUrl, so the whole
        // callback travels as one parameter value.
        assertEquals(callback.toString(), link.getQueryParameter("callbackUrl"))
    }
}
