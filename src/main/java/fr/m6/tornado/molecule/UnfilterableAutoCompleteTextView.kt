package fr.m6.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import android.widget.AutoCompleteTextView

/**
 * This class is a workaround to use [AutoCompleteTextView] without filtering input. Idea is
 * to forbid any call of the filter method by preventing Android from seeing enough text to
 * perform the filter.
 */
class UnfilterableAutoCompleteTextView(context: Context, attrs: AttributeSet?) : AutoCompleteTextView(context, attrs) {
    /**
     * Returning false means typing never triggers the filter, whatever the text length.
     */
    override fun enoughToFilter(): Boolean {
        return false
    }
}
