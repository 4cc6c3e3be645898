/*
 * A FrameLayout that passes the incoming measure specs to each registered listener before doing
 * its own measuring. Listeners are called in the order they were added to the public list.
 */
package fr.m6.tornado.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PreMeasureLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val listeners: MutableList<OnPreMeasureListener> = mutableListOf()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        listeners.forEach { it.onPreMeasure(widthMeasureSpec, heightMeasureSpec) }
        // Listeners have already run at this point, so anything they change is seen by this
        // measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    interface OnPreMeasureListener {
        fun onPreMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    }
}
