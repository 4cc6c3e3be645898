/*
 * Enumerates scale multipliers: NONE leaves size unchanged and DEFAULT enlarges by five percent.
 */
package com.obnomex.tornado.tv.template

import androidx.annotation.Keep

@Keep
enum class ZoomFactor(val factor: Float) {
    NONE(1f),
    DEFAULT(1.05f)
}
