/*
 * Helpers for image URI query parameters: reading an integer with a fallback, and mapping both
 * ways between Android Gravity flags and the position words ("left", "top,right", "center" and so
 * on). The interceptor parses with stringToGravity, and ImageRequest.toUri writes the words back
 * with gravityToString.
 */
package image

import android.annotation.SuppressLint
import android.net.Uri
import android.view.Gravity

object ImageParams {

    /**
     * Returns default when the key is absent or its value is not a valid Int, for example "abc" or
     * "12.5".
     */
    fun getIntParam(uri: Uri, key: String, default: Int): Int {
        uri.getQueryParameter(key)?.let {
            try {
                return it.toInt()
            } catch (e: NumberFormatException) {
                // nothing
            }
        }
        return default
    }

    @SuppressLint("RtlHardcoded")
    fun gravityToString(gravity: Int): String? {
        // The gravity is masked before matching, and each single-side word also accepts extra
        // constants; every word stringToGravity accepts maps back to the same word, and unlisted
        // values give null.
        val application = when (gravity and -8388609) {
            Gravity.CENTER -> {
                "center"
            }

            Gravity.LEFT, 19, 0x73 -> {
                "left"
            }

            Gravity.RIGHT, 21, 0x75 -> {
                "right"
            }

            Gravity.TOP, 49, 0x37 -> {
                "top"
            }

            Gravity.BOTTOM, 81, 0x57 -> {
                "bottom"
            }

            Gravity.TOP or Gravity.LEFT -> {
                "top,left"
            }

            Gravity.TOP or Gravity.RIGHT -> {
                "top,right"
            }

            Gravity.BOTTOM or Gravity.LEFT -> {
                "bottom,left"
            }

            Gravity.BOTTOM or Gravity.RIGHT -> {
                "bottom,right"
            }

            else -> null
        }
        return application
    }

    @SuppressLint("RtlHardcoded")
    fun stringToGravity(gravity: String?): Int {
        return when (gravity) {
            "left" -> Gravity.LEFT
            "right" -> Gravity.RIGHT
            "top" -> Gravity.TOP
            "bottom" -> Gravity.BOTTOM
            "top,left" -> Gravity.TOP or Gravity.LEFT
            "top,right" -> Gravity.TOP or Gravity.RIGHT
            "bottom,left" -> Gravity.BOTTOM or Gravity.LEFT
            "bottom,right" -> Gravity.BOTTOM or Gravity.RIGHT
            "center" -> Gravity.CENTER
            else -> Gravity.NO_GRAVITY
        }
    }

}
