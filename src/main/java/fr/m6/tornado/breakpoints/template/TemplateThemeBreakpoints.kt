/*
 * Builds a lookup, with direction DOWN, that maps a pixel breakpoint taken from each theme's
 * resource entry name to that theme's id.
 */
package fr.m6.tornado.breakpoints.template

import android.content.Context
import android.text.TextUtils
import lookup.Lookup as Breakpoints
import lookup.SparseIntLookup as IntArrayBreakpoints

/**
 * For example, an entry name ending in ".600" at density 2.0 gives 600 × 2.0 = 1200 px. A name
 * with no dot, an empty suffix or non-digit characters gives 0.
 */
fun createTemplateThemeBreakpoints(context: Context, vararg themes: Int): Breakpoints<Int, Int> = IntArrayBreakpoints(
    Breakpoints.Direction.DOWN,
    // Breakpoint is the numeric suffix of the theme name, in dp
    IntArray(themes.size) { i ->
        context.resources.getResourceEntryName(themes[i])
            .substringAfterLast('.', "").takeIf(CharSequence::isNotEmpty)
            ?.takeIf(TextUtils::isDigitsOnly)?.toInt()?.toFloat()
            ?.run { times(context.resources.displayMetrics.density).toInt() }
            ?: 0
    },
    themes
)
