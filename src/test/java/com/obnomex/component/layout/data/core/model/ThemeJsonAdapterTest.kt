/*
 * Checks the Moshi adapters for Theme and Image, with the colour and ratio adapters added. Colours
 * read as hex or as colour names and write back as lowercase #aarrggbb. Ratios read from "a:b" or
 * "a/b" text as a float. Unknown keys are skipped, and a required field that is missing or null is
 * refused. Refusals are checked by cause, because the expected error can arrive wrapped.
 */
package com.obnomex.component.layout.data.core.model

import android.graphics.Color
import com.obnomex.utils.json.adapters.ColorJsonAdapter
import com.obnomex.utils.json.adapters.RatioJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A layout's theme: hex colours, "a:b" image ratios and the colour scheme read by the generated adapters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeJsonAdapterTest {

    /**
     * Both custom adapters are added before build, and the Theme and Image adapters are looked up
     * from this instance.
     */
    private val moshi = Moshi.Builder().add(ColorJsonAdapter()).add(RatioJsonAdapter()).build()
    private val themes = moshi.adapter(Theme::class.java)
    private val images = moshi.adapter(Image::class.java)

    /**
     * Builds an Image JSON in which only the ratio text varies.
     */
    private fun image(ratio: String) = """{"caption":"c","id":"i","ratio":"$ratio"}"""

    /**
     * Passes when the expected type appears anywhere in the cause chain, since an adapter may wrap
     * the original exception; the error's text becomes the assertion message.
     */
    private fun assertRefusedFor(cause: Class<out Throwable>, json: String, adapter: JsonAdapter<*> = images) {
        val error = assertThrows(Exception::class.java) { adapter.fromJson(json) }
        assertTrue(error.toString(), generateSequence<Throwable>(error) { it.cause }.any { cause.isInstance(it) })
    }

    @Test
    fun layoutThemeIsReadWithItsColourRatiosAndScheme() {
        // unknown, extra and the nested values are skipped, and a null foregroundImage reads as
        // null.
        val theme = themes.fromJson(
            """{"backgroundColor":"#FF0000","colorScheme":"light","unknown":[1,{"a":2}],
               "backgroundImage":{"caption":"bg","id":"b1","ratio":"16:9","idsByRatio":{"1:1":"b2"},"extra":true},
               "foregroundImage":null}"""
        )!!

        assertEquals(Color.RED, theme.backgroundColor)
        assertEquals(ColorScheme.LIGHT, theme.colorScheme)
        // 16:9 reads as 16 divided by 9, about 1.78; the idsByRatio keys stay text.
        assertEquals(Image("bg", "b1", 16f / 9f, mapOf("1:1" to "b2")), theme.backgroundImage)
        assertNull(theme.foregroundImage)
    }

    @Test
    fun coloursWriteBackAsHexWithAlphaAndAnEmptyColourIsNone() {
        // Null fields are left out, and Color.RED writes with its alpha as #ffff0000.
        assertEquals(
            """{"backgroundColor":"#ffff0000","colorScheme":"dark"}""",
            themes.toJson(Theme(Color.RED, null, ColorScheme.DARK, null))
        )
        // An empty colour string reads as no colour, not as an error.
        assertNull(themes.fromJson("""{"backgroundColor":""}""")!!.backgroundColor)
        // A colour name is accepted as well as hex.
        assertEquals(Color.BLUE, themes.fromJson("""{"backgroundColor":"blue"}""")!!.backgroundColor)
    }

    @Test
    fun ratiosAcceptColonOrSlashWhileZeroOrTextRatiosAndBadColoursAreRefused() {
        // 3/2 reads as 3 divided by 2, which is 1.5.
        assertEquals(1.5f, images.fromJson(image("3/2"))!!.ratio)
        // Only the first two parts count: 4:2:7 gives 4 / 2 = 2.
        assertEquals(2f, images.fromJson(image("4:2:7"))!!.ratio)
        // A zero second part and text without numbers are refused with IllegalArgumentException,
        // as is the non-hex colour #GG0000.
        assertRefusedFor(IllegalArgumentException::class.java, image("16:0"))
        assertRefusedFor(IllegalArgumentException::class.java, image("wide"))
        assertRefusedFor(IllegalArgumentException::class.java, """{"backgroundColor":"#GG0000"}""", themes)
    }

    @Test
    fun imageWithoutIdOrWithNullCaptionIsRefused() {
        // The first image lacks the required id and the second sets caption to null; both are
        // refused as JsonDataException.
        assertRefusedFor(JsonDataException::class.java, """{"caption":"c","ratio":"1:1"}""")
        assertRefusedFor(JsonDataException::class.java, """{"caption":null,"id":"i","ratio":"1:1"}""")
    }
}
