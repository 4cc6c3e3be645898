package fr.m6.m6replay.feature.layout.adapter

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.obnomex.utils.json.adapters.HexColor

/**
 * Parses color strings (eg. "#C6CFE2") and writes colors back in hexadecimal format.
 */
class ColorJsonAdapter {
    @FromJson
    @HexColor
    fun fromJson(hexColor: String?): Int? {
        // Null and empty strings become a null color and never reach Color.parseColor, which
        // rejects them.
        if (hexColor.isNullOrEmpty()) {
            return null
        }
        return Color.parseColor(hexColor)
    }

    @ToJson
    fun toJson(@HexColor color: Int?): String? {
        if (color == null) {
            return null
        }
        // Lowercase hex with eight digits, alpha first. An opaque parsed color such as 0xFFC6CFE2 keeps
        // its alpha byte and prints as "#ffc6cfe2".
        return String.format("#%08x", color)
    }
}
