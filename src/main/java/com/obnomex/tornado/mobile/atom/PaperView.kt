/*
 * A FrameLayout that, once inflated from XML, moves all its inflated children into a single
 * MaterialCardView styled by paperViewStyle. Its context is wrapped in the theme resolved from
 * paperTheme before it reaches the superclass, so the card and the moved children are built under
 * that theme. onFinishInflate reads size, margins and gravity from the paper style and applies
 * them to the card's layout params, not to this view's own params.
 */
package com.obnomex.tornado.mobile.atom

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.google.android.material.card.MaterialCardView
import hu.welnovik.android.rtlmost.R
import themes.resolveTypedValue

open class PaperView : FrameLayout {

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    /**
     * resolvePaperTheme runs before super, so it is a companion function and cannot touch instance
     * state; the !! throws if resolveTypedValue returns null for paperTheme.
     */
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        ContextThemeWrapper(ctx, resolvePaperTheme(ctx)),
        attrs,
        defStyleAttr
    )

    /**
     * Uses the themed context passed to super, so the card is styled under the paper theme.
     */
    private val card = MaterialCardView(context, null, R.attr.paperViewStyle)

    /**
     * Final so subclasses cannot skip the child move; it relies on every child having been
     * inflated already.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()

        // The attribute set is null, so values come only from the paperViewStyle default style;
        // margins written on the XML tag itself are not read here.
        val array = context.obtainStyledAttributes(
            null,
            R.styleable.PaperView,
            R.attr.paperViewStyle,
            0
        )
        val marginTop = array.getDimensionPixelSize(
            R.styleable.PaperView_android_layout_marginTop,
            0
        )
        val marginBottom = array.getDimensionPixelSize(
            R.styleable.PaperView_android_layout_marginBottom,
            0
        )
        val marginStart = array.getDimensionPixelSize(
            R.styleable.PaperView_android_layout_marginStart,
            0
        )
        val marginEnd = array.getDimensionPixelSize(
            R.styleable.PaperView_android_layout_marginEnd,
            0
        )
        // getLayoutDimension throws, citing the given name, if the style does not define the
        // attribute, so the paper style must set both width and height.
        val width = array.getLayoutDimension(
            R.styleable.PaperView_android_layout_width,
            "layout_width_paper"
        )
        val height = array.getLayoutDimension(
            R.styleable.PaperView_android_layout_height,
            "layout_height_paper"
        )
        val gravity = array.getInt(R.styleable.PaperView_android_layout_gravity, 0)

        val params = LayoutParams(width, height, gravity)
        params.topMargin = marginTop
        params.bottomMargin = marginBottom
        params.marginStart = marginStart
        params.marginEnd = marginEnd

        // Move the inflated children into the card
        val children = this.children.toList()
        // Children are snapshotted first because they must be detached before the card can adopt
        // them.
        removeAllViews()
        addView(card, ViewGroup.LayoutParams.MATCH_PARENT, params)
        children.forEach { card.addView(it) }
        array.recycle()
    }

    companion object {
        private fun resolvePaperTheme(
            ctx: Context
        ) = ctx.theme.resolveTypedValue(R.attr.paperTheme)!!.resourceId
    }
}
