package com.obnomex.tornado.atom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.ui.decoratedtext.DecoratedTextHelper

class PillText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.pillTextStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The helper is handed this view while the view is still being constructed.
     */
    @Suppress("LeakingThis")
    private val helper = DecoratedTextHelper(context, attrs, defStyleAttr, object : DecoratedTextHelper.Delegator {
        override val view: View
            get() = this@PillText
        @SuppressLint("WrongCall")
        override fun superOnMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
            super@PillText.onMeasure(widthMeasureSpec, heightMeasureSpec)

        override fun setMeasuredDimension(width: Int, height: Int) = super@PillText.setMeasuredDimension(width, height)
        // The one-line rule goes through super because setLines is a no-op here.
        override fun refresh() = super@PillText.setLines(1)

        override fun setSuperPadding(left: Int, top: Int, right: Int, bottom: Int) =
            super@PillText.setPadding(left, top, right, bottom)
    })

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Padding from XML is set by now, so the helper can record it.
        helper.capturePadding()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        helper.padding.set(left, top, right, bottom)
        // The helper has to see the new padding before the view applies it.
        super.setPadding(left, top, right, bottom)
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        helper.setPadding(start, top, end, bottom)
        super.setPaddingRelative(start, top, end, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measuring is left to the helper, which calls back into super through the delegator.
        helper.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * This method is not supported by [PillText]. All instances will have one and only one line.
     */
    override fun setLines(lines: Int) = Unit

    /**
     * This method is not supported by [PillText]. All instances will have one and only one line.
     */
    override fun setMaxLines(maxLines: Int) = Unit

    /**
     * This method is not supported by [PillText]. All instances will have one and only one line.
     */
    override fun setSingleLine(singleLine: Boolean) = Unit
}
