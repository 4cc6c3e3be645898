/*
 * Maps each orientation to the width and height layout parameters for a stretched view.
 */
package fr.m6.m6replay.ads

import android.view.ViewGroup.LayoutParams

enum class ParallaxOrientation(val width: Int, val height: Int) {
    VERTICAL(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT),
    HORIZONTAL(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT),
}
