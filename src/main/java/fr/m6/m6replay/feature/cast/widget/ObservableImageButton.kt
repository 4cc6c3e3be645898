/*
 * Image button that tells an optional listener about each click after the normal click handling
 * has run.
 */
package fr.m6.m6replay.feature.cast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

/**
 * A simple image button with a click listener.
 */
class ObservableImageButton : AppCompatImageButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface PerformClickListener {
        fun onPerformClick(view: View)
    }

    var performClickListener: PerformClickListener? = null

    override fun performClick(): Boolean {
        // View.performClick returns true only when an OnClickListener was called, so this listener
        // fires only for handled clicks, and after that click listener.
        val result = super.performClick()
        if (result) {
            performClickListener?.onPerformClick(this)
        }
        return result
    }
}
