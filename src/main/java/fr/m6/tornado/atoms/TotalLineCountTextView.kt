package fr.m6.tornado.atoms

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView which provides its total line count, whatever its setting for
 * [android.widget.TextView.setMaxLines].
 */
class TotalLineCountTextView : AppCompatTextView {
    /**
     * The total line count.
     */
    var totalLineCount: Int = 0
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * When maxLines is limited, measures twice: first unlimited to read the full line count, then
     * with the real limit.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Determine the total line count of the text
        if (maxLines == Integer.MAX_VALUE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            totalLineCount = lineCount
        } else {
            // We need to determine the total line count, then re-apply the actual max lines
            val maxLines = maxLines
            setMaxLines(Integer.MAX_VALUE)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            totalLineCount = lineCount

            // Re-apply the value to have the correct layout on screen
            setMaxLines(maxLines)
            // This pass must come last; its result is the size the view keeps.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
