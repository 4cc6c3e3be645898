/*
 * An image view that shows a fixed drawable and exposes its status as an extra drawable state, so
 * the drawable can change its look for each status.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import hu.welnovik.android.rtlmost.R

public class CheckableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var status: CheckableState = CheckableState.UNCHECKED
        set(value) {
            if (value == field) return
            field = value
            refreshDrawableState() // Forces the current drawable to redraw with the new drawable state
        }

    init {
        setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.asld_roundcheck, context.theme))
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because every status contributes exactly one state attribute;
        // mergeDrawableStates writes it into that slot. refreshDrawableState in the status setter
        // triggers this method.
        return super.onCreateDrawableState(extraSpace + 1).let { drawableState ->
            mergeDrawableStates(drawableState, status.state)
            drawableState
        }
    }
}
