/*
 * Auto-complete text view whose enoughToFilter always returns false, so typed text never starts
 * adapter filtering or opens the drop-down by itself.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.util.AttributeSet

class UnfilterableAutoCompleteTextView : androidx.appcompat.widget.AppCompatAutoCompleteTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // Disable filtering
    override fun enoughToFilter() = false
}
