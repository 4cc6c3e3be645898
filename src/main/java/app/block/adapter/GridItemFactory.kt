/*
 * Wraps each view built by another TemplateFactory in a themed FrameLayout padded on both axes.
 * Span sizes pass through unchanged. createView builds the frame and asks the wrapped factory for
 * a view with the remaining width. It nests that view in the frame and returns both as a
 * GridItemViewHolder.
 */
package app.block.adapter

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.Px
import androidx.annotation.StyleRes
import app.cards.ItemView
import ui.template.TemplateFactory

/**
 * Wraps a [TemplateFactory] by adding a padding between the cells
 * of the horizontal and vertical axis.
 */
internal data class GridItemFactory(
    private val templateFactory: TemplateFactory<*>,
    @StyleRes private val itemThemeOverlay: Int,
    @Px private val horizontalItemMargin: Int,
    @Px private val verticalItemMargin: Int,
) : TemplateFactory<GridItemViewHolder> {

    override val templateClass: Class<GridItemViewHolder>
        get() = GridItemViewHolder::class.java

    override fun getSpanSize(position: Int): Int {
        return templateFactory.getSpanSize(position)
    }

    override fun createView(parent: ViewGroup, spanCount: Int): GridItemViewHolder {
        // The template is created with this frame as parent, so it resolves attributes from
        // itemThemeOverlay layered over the parent's theme.
        val layout = FrameLayout(ContextThemeWrapper(parent.context, itemThemeOverlay)).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setPadding(
                horizontalItemMargin,
                verticalItemMargin,
                horizontalItemMargin,
                verticalItemMargin
            )
            // With clipping off, the template can draw into the padding and outside the frame's
            // bounds.
            clipToPadding = false
            clipChildren = false
        }

        // The value is reduced by both horizontal margins, e.g. 360 with an 8 px margin leaves 344
        // for the template.
        val templateWidth = spanCount - horizontalItemMargin - horizontalItemMargin
        val template = templateFactory.createView(layout, templateWidth)

        layout.addView(
            template.view,
            FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
        // The template becomes the delegate, and the padded frame is the holder's view.
        return GridItemViewHolder(template, layout)
    }
}
