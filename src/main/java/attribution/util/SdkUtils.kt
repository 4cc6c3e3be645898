/*
 * Gathers shared SDK state and helpers: reloading settings rules, an XOR pass over buffer
 * segments, close-code checks, header-logo lookup, and NavController storage in a view tag.
 * AttributionIdTask calls loadSettings and then sets enabled. createLogo returns a drawable only
 * once logoProvider is set, and findNavController reads the tag that setNavController writes.
 */
package attribution.util

import android.content.Context
import android.view.View
import app.bytes.SegmentBuffer
import app.resources12.DrawableResources
import app.ui.drawable.DrawableHolder
import crashguard.CrashGuard
import logo.Logo
import logo.LogoProvider
import fr.m6.m6replay.drawable.HeaderLogoType as LogoType
import androidx.navigation.NavController
import hu.welnovik.android.rtlmost.R
import org.json.JSONException
import org.json.JSONObject
import sdk.SdkConfig
import settings.AppSettingsManager

object SdkUtils {


    /**
     * Only its nullness matters here: while it is null, createLogo returns null for every type.
     */
    @JvmField
    var logoProvider: LogoProvider? = null

    /**
     * Set true by AttributionIdTask once settings are loaded.
     */
    @JvmField
    var enabled = false


    /**
     * Throws IllegalArgumentException carrying the closeCodeMessage text whenever that text is
     * non-null.
     */
    @JvmStatic
    fun validateCloseCode(code: Int) {
        closeCodeMessage(code)?.let {
            throw IllegalArgumentException(it.toString())
        }
    }


    @JvmStatic
    fun loadSettings() {
        if (CrashGuard.isCrashing(SdkUtils::class.java)) {
            return
        }
        try {
            if (CrashGuard.isCrashing(this)) {
                return
            }
            try {
                val appSettings =
                    AppSettingsManager.querySettings(
                        SdkConfig.getApplicationId(),
                        false
                    )
                if (appSettings != null) {
                    val json = appSettings.rulesJson
                    if (json != null) {
                        // Existing rules are cleared before parsing, so malformed JSON, caught
                        // below, leaves the rule set empty rather than keeping the old rules.
                        try {
                            SettingsRule.getRules().clear()
                            SettingsRule.updateRules(JSONObject(json))
                        } catch (e: JSONException) {
                            // Malformed rules are ignored.
                        }
                    }
                }
            } catch (t: Throwable) {
                CrashGuard.handle(t, this)
            }
        } catch (t: Throwable) {
            CrashGuard.handle(t, SdkUtils::class.java)
        }
    }


    /**
     * XORs each segment's bytes with the key, cycling through it. y carries over between segments,
     * so a 3-byte key over two 2-byte segments uses indexes 0,1 then 2,0. An empty key makes the
     * modulo throw ArithmeticException at the first byte.
     */
    @JvmStatic
    fun xorWithKey(cursor: SegmentBuffer.Cursor, key: ByteArray) {
        val keyLen = key.size
        var y = 0
        do {
            val data = cursor.data
            if (data != null) {
                for (x in cursor.start until cursor.end) {
                    y %= keyLen // Reuse key bytes.
                    data[x] = (data[x].toInt() xor key[y].toInt()).toByte()
                    y++
                }
            }
            // Throws IllegalStateException when the offset equals the buffer size. Seek goes to 0
            // on the first pass (offset -1), then moves past the segment just processed, and the
            // loop stops when seek returns -1.
            check(cursor.offset != cursor.buffer!!.size) { "no more bytes" }
        } while (cursor.seek(if (cursor.offset == -1L) 0L else cursor.offset + (cursor.end - cursor.start)) != -1)
    }


    /**
     * Returns null for usable codes and an error text otherwise. For example, 1000 and 3000 give
     * null, 1005 and 2500 are reserved, and 999 or 5000 fall outside the range.
     */
    @JvmStatic
    fun closeCodeMessage(code: Int): String? {
        return when (code) {
            in 1000..4999 -> {
                if (code in 1004..1006 || code in 1015..2999) {
                    "Code $code is reserved and may not be used."
                } else {
                    null
                }
            }

            else -> {
                "Code must be in range [1000,5000): $code"
            }
        }
    }

    @JvmStatic
    fun createLogo(context: Context, type: LogoType): Logo? {

        // Each of the eight types maps to its own drawable resource, with light variants kept
        // separate.
        return if (logoProvider != null) {
            when (type) {
                LogoType.TYPE_SMALL ->
                    DrawableHolder.Companion.drawableOrNull(context, DrawableResources.logo_header_start_small)
                LogoType.TYPE_SMALL_LIGHT ->
                    DrawableHolder.Companion.drawableOrNull(context, DrawableResources.logo_header_start_small_light)
                LogoType.TYPE_MEDIUM ->
                    DrawableHolder.Companion.drawableOrNull(context, DrawableResources.logo_header_start_medium)
                LogoType.TYPE_MEDIUM_LIGHT ->
                    DrawableHolder.Companion.drawableOrNull(context, DrawableResources.logo_header_start_medium_light)
                LogoType.TYPE_LARGE ->
                    DrawableHolder.Companion.drawableOrNull(context, DrawableResources.logo_header_start_large)
                LogoType.TYPE_LARGE_LIGHT ->
                    DrawableHolder.Companion.drawableOrNull(context, DrawableResources.logo_header_start_large_light)
                LogoType.TYPE_XLARGE ->
                    DrawableHolder.Companion.drawableOrNull(context, DrawableResources.logo_header_start_xlarge)
                LogoType.TYPE_XLARGE_LIGHT ->
                    DrawableHolder.Companion.drawableOrNull(context, DrawableResources.logo_header_start_xlarge_light)
            }
        } else {
            null
        }
    }


    @JvmStatic
    fun findNavController(view: View?): NavController {
        // Walks up from the view through parents that are Views and returns the first
        // NavController found in the tag. A null view, or no tagged ancestor, throws
        // IllegalStateException.
        return generateSequence(view) { it.parent as? View }
            .mapNotNull { it.getTag(R.id.nav_controller_view_tag) as? NavController }
            .firstOrNull()
            ?: throw IllegalStateException("View $view does not have a NavController set")
    }


    /**
     * Passing null clears the tag, so findNavController on this view then falls back to its
     * ancestors.
     */
    @JvmStatic
    fun setNavController(view: View, navController: NavController?) {
        view.setTag(
            R.id.nav_controller_view_tag,
            navController
        )
    }
}
