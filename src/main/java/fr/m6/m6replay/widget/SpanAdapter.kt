/*
 * Reports a grid span count and per-position span sizes, defaulting to one.
 */
package fr.m6.m6replay.widget

interface SpanAdapter {
    val spanCount: Int

    fun getItemSpanSize(position: Int) = 1
}
