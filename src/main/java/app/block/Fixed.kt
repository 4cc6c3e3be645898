/*
 * Describes a partial visible width as a fixed size, in pixels unless another TypedValue unit is
 * given.
 */
package app.block

import android.util.TypedValue

data class Fixed(val width: Float, val unit: Int = TypedValue.COMPLEX_UNIT_PX) : PartialVisibleWidth()
