package com.obnomex.tornado.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame layout that passes the width measure spec to its listeners before measuring itself.
 */
class PreMeasureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface MeasureListener {
        fun onPreMeasure(widthMeasureSpec: Int)
    }

    val listeners = mutableListOf<MeasureListener>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Listeners run before super, so whatever they change takes effect in this same measure
        // pass; they never see the height spec.
        listeners.toList().forEach { it.onPreMeasure(widthMeasureSpec) }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
