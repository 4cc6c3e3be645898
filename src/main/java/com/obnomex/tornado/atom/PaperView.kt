/*
 * Frame layout that, once inflated, moves all its XML children into a MaterialCardView it creates
 * and keeps that card as its only child. The context is wrapped with the theme named by paperTheme
 * before the FrameLayout constructor runs, so the container and the card both use that theme. The
 * card's size, gravity and margins come from the paperViewStyle style, not from the attributes
 * written on this view in a layout.
 */
package com.obnomex.tornado.atom

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.FrameLayout
import hu.welnovik.android.rtlmost.R.attr as PaperAttrIds
import app.resources4.StyleableIds as Styleable
import themes.resolveTypedValue
import com.google.android.material.card.MaterialCardView
import androidx.core.view.children

/**
 * A container that wraps its children inside a [MaterialCardView].
 */
open class PaperView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(wrapContext(ctx), set, defStyleAttr) {

    companion object {
        // Wraps the given context with the paper theme before it reaches the parent constructor
        private fun wrapContext(context: Context): Context {
            // The !! throws if the theme does not define paperTheme, so every context that builds
            // a PaperView needs that attribute.
            val paperThemeId = context.theme.resolveTypedValue(PaperAttrIds.paperTheme)!!.resourceId
            return ContextThemeWrapper(context, paperThemeId)
        }
    }

    /**
     * The card is built with this view's context, which is the wrapped, paper-themed one.
     */
    private val card: MaterialCardView = MaterialCardView(context, null, PaperAttrIds.paperViewStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Extract layout-like attributes...
        val attrs = context.obtainStyledAttributes(
            null, Styleable.PaperView, PaperAttrIds.paperViewStyle, 0
        )
        // A null attribute set means every value here comes from the paperViewStyle style in the
        // theme. Each missing margin defaults to 0 and gravity to NO_GRAVITY.
        val marginTop = attrs.getDimensionPixelSize(Styleable.PaperView_android_layout_marginTop, 0)
        val marginBottom = attrs.getDimensionPixelSize(Styleable.PaperView_android_layout_marginBottom, 0)
        val marginStart = attrs.getDimensionPixelSize(Styleable.PaperView_android_layout_marginStart, 0)
        val marginEnd = attrs.getDimensionPixelSize(Styleable.PaperView_android_layout_marginEnd, 0)
        // This overload of getLayoutDimension throws if the style lacks the attribute, so the
        // style must define both layout_width and layout_height.
        val width = attrs.getLayoutDimension(Styleable.PaperView_android_layout_width, "layout_width_paper")
        val height = attrs.getLayoutDimension(Styleable.PaperView_android_layout_height, "layout_height_paper")
        val gravity = attrs.getInt(Styleable.PaperView_android_layout_gravity, Gravity.NO_GRAVITY)
        val layoutParams = LayoutParams(width, height, gravity).apply {
            topMargin = marginTop
            bottomMargin = marginBottom
            this.marginStart = marginStart
            this.marginEnd = marginEnd
        }
        // ...And wrap children
        val children = this.children.toList()
        // The children are copied to a list first because removeAllViews empties the live children
        // sequence. They must also be detached before the card can add them, since a view cannot
        // have two parents.
        removeAllViews()
        // Index -1 appends, and the card becomes the only child and carries the margins and
        // gravity read above.
        addView(card, -1, layoutParams)
        children.forEach(card::addView)
        attrs.recycle()
    }
}
