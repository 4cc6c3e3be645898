/*
 * Builds the view for a block shown as a horizontal row. When the template is one of twelve
 * supported holders and the selector is null or a TabBar, it inflates
 * layout_horizontal_recyclerview_block and wraps it in a HorizontalRecyclerBlock. That block uses
 * the binder and diff callback given at construction, and every block this instance inflates
 * shares them. Otherwise it returns an EmptyBlockView from the inflater's context.
 */
package app.block.template

import hu.welnovik.android.rtlmost.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.block.HorizontalRecyclerBlock
import app.block.EmptyBlockView
import app.cards.ActionCardHolder
import app.cards.BigSquareHolder
import app.cards.CardHolder
import app.cards.CoverCardHolder
import app.cards.CoverItemView
import app.cards.FlatRectangleHolder
import app.cards.HorizontalCardHolder
import app.cards.JacketCardHolder
import app.cards.PortraitViewHolder
import app.cards.PosterHolder
import app.cards.SquareHolder
import app.cards.TotemItemView
import app.selector.SelectorFactory
import fr.m6.tornado.template.binder.TemplateBinder
import com.obnomex.tornado.molecule.TabBar
import ui.template.TemplateFactory
import app.cards.ItemView

/**
 * Provides a [HorizontalRecyclerBlock] embedded in the tab bar case, or an [EmptyBlockView] otherwise
 *
 * @property viewHolderFactory the ViewHolder factory used to set state on item view
 * @property diffCallback the diff callback used to compute difference between item updates
 */
class TabBarHorizontalInflater(
    private val viewHolderFactory: TemplateBinder<Any>,
    private val diffCallback: DiffUtil.ItemCallback<Any>
) : (LayoutInflater, ViewGroup, TemplateFactory<ItemView>?, SelectorFactory<*>?) -> Any {

    /**
     * The return type is Any, so callers get either a HorizontalRecyclerBlock or an EmptyBlockView
     * and must check which one they have.
     */
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup,
        template: TemplateFactory<ItemView>?,
        selectorType: SelectorFactory<*>?
    ): Any = when {
        // template!! below cannot throw, because a null template gives a null class, which fails
        // this set test first. The selector factory is passed on as it is, so it is either null or
        // one whose class is TabBar.
        !setOf(
                CardHolder::class.java,
                PosterHolder::class.java,
                TotemItemView::class.java,
                JacketCardHolder::class.java,
                CoverCardHolder::class.java,
                CoverItemView::class.java,
                PortraitViewHolder::class.java,
                SquareHolder::class.java,
                FlatRectangleHolder::class.java,
                BigSquareHolder::class.java,
                HorizontalCardHolder::class.java,
                ActionCardHolder::class.java
        ).contains(template?.templateClass)
                || selectorType?.selectorClass !in setOf(null, TabBar::class.java) -> null
        else -> inflater
            .inflate(R.layout.layout_horizontal_recyclerview_block, container, false)
            .let { view ->
                HorizontalRecyclerBlock<Any, Any, ItemView>(
                        view = view,
                        templateFactory = template!!,
                        selectorFactory = selectorType,
                        templateBinder = viewHolderFactory,
                        diffCallback = diffCallback
                )
            }
    } ?: EmptyBlockView<Any?, Any?>(inflater.context)
}
