package com.obnomex.tornado.atom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.ui.decoratedtext.DecoratedTextHelper

class IncentiveText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.incentiveTextStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The helper gets this view before construction finishes.
     */
    @Suppress("LeakingThis")
    private val helper = DecoratedTextHelper(context, attrs, defStyleAttr, object : DecoratedTextHelper.Delegator {
        override val view: View
            get() = this@IncentiveText
        @SuppressLint("WrongCall")
        override fun superOnMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
            super@IncentiveText.onMeasure(widthMeasureSpec, heightMeasureSpec)

        override fun setMeasuredDimension(width: Int, height: Int) = super@IncentiveText.setMeasuredDimension(width, height)
        // Goes to super because this class's own setLines does nothing.
        override fun refresh() = super@IncentiveText.setLines(1)

        override fun setSuperPadding(left: Int, top: Int, right: Int, bottom: Int) =
            super@IncentiveText.setPadding(left, top, right, bottom)
    })

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reads the padding only after XML inflation has applied it.
        helper.capturePadding()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The helper records the padding before it is applied.
        helper.padding.set(left, top, right, bottom)
        super.setPadding(left, top, right, bottom)
    }

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        helper.setPadding(start, top, end, bottom)
        super.setPaddingRelative(start, top, end, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper measures and reports back through superOnMeasure and setMeasuredDimension, so
        // super is not called here.
        helper.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * This method is not supported by [IncentiveText]. All instances will have one and only one line.
     */
    override fun setLines(lines: Int) = Unit

    /**
     * This method is not supported by [IncentiveText]. All instances will have one and only one line.
     */
    override fun setMaxLines(maxLines: Int) = Unit

    /**
     * This method is not supported by [IncentiveText]. All instances will have one and only one line.
     */
    override fun setSingleLine(singleLine: Boolean) = Unit
}
