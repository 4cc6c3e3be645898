/*
 * An image view whose drawable state follows `status`. The setter calls `refreshDrawableState`,
 * which leads to `onCreateDrawableState`, where the status state ids are merged into the view's
 * own. The AnimatedStateListDrawable set in `init` then picks its frame from those states.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.widget2.CellState
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat
import hu.welnovik.android.rtlmost.R

class CheckableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        0) : AppCompatImageView(context, attrs, defStyleAttr) {
    var status = CellState.UNCHECKED
    set(value) {
        if (value == field) {
            return
        }

        field = value
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserve one extra slot for the status state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        mergeDrawableStates(drawableState, status.statesId)
        return drawableState
    }

    init {
        setImageDrawable(AnimatedStateListDrawableCompat.create(context, R.drawable.asld_roundcheck, context.theme))
    }
}
