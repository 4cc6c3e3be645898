package com.obnomex.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.widget2.CellState
import f.a_2
import hu.welnovik.android.rtlmost.R

class CheckableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        0) : AppCompatImageView(context, attrs, defStyleAttr) {
    var status = CellState.UNCHECKED
    set(value) {
        if (value == field) {
            return
        }

        field = value
        // Re-runs onCreateDrawableState so the drawable reflects the new status.
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserve one extra slot for the status state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        // status.state must hold at most one entry, matching the single slot reserved above.
        mergeDrawableStates(drawableState, status.state)
        return drawableState
    }

    init {
        setImageDrawable(a_2.g(context, R.drawable.asld_roundcheck, context.theme))
    }
}
