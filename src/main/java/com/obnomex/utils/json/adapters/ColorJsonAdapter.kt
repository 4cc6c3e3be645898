/*
 * Moshi adapter for HexColor-qualified Int colors; null or empty input reads as null.
 */
package com.obnomex.utils.json.adapters

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ColorJsonAdapter {

    @ToJson
    fun toJson(@HexColor integer: Int?): String? {
        // Writes eight lowercase hex digits, so 0xFF0000FF becomes "#ff0000ff".
        return integer?.let { "#%08x".format(it) }
    }

    @FromJson
    @HexColor
    fun fromJson(input: String?): Int? {
        return if (input.isNullOrEmpty()) null
        else Color.parseColor(input)
    }
}
