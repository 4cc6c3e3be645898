package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * This implementation bypass filtering as the AutoCompleteTextView component implicitly filter
 * results before adding into the drop down.
 */
class UnfilterableAutoCompleteTextView : AppCompatAutoCompleteTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returning false means typing never starts the built-in filter, so the typed text never
     * narrows the suggestions.
     */
    override fun enoughToFilter(): Boolean = false
}
