/*
 * Image view whose drawable state includes the attribute of its current CheckableState, so the
 * animated state-list drawable can switch between states.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat
import androidx.appcompat.widget.AppCompatImageView

import hu.welnovik.android.rtlmost.R

class CheckableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var status: CheckableState = CheckableState.UNCHECKED
        set(value) {
            if (value == field) return

            field = value

            refreshDrawableState()
        }

    init {
        setImageDrawable(AnimatedStateListDrawableCompat.create(context, R.drawable.asld_roundcheck, context.theme))
    }

    /**
     * One extra slot suffices because each CheckableState holds a one-element array;
     * refreshDrawableState triggers this call.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        mergeDrawableStates(drawableState, status.state)

        return drawableState
    }
}
