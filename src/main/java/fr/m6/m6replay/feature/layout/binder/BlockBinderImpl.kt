package fr.m6.m6replay.feature.layout.binder

import app.blocks2.BlockBinder

import app.block.BlockView

import app.block.recycler.BlockSelectorChangedPayload
import app.block.recycler.ItemUpdatePayload

import javax.inject.Inject

import layoutbinder.ImageLoader

import com.obnomex.component.layout.domain.core.model.ColorScheme

import androidx.paging.PagedList

import fr.m6.m6replay.feature.layout.paging.PagedBlock

import app.ui.ThemeMode

/**
 * Every method casts block to PagedBlock without checking it. Passing anything else throws, and so
 * does passing null, except to bind, which handles null on its own.
 */
class BlockBinderImpl @Inject constructor() : BlockBinder {

    override fun getTitle(block: Any?): String? = (block as PagedBlock).block.id

    override fun getSubtitle(block: Any?): String? = (block as PagedBlock).block.content?.contentTemplateId

    override fun getLabel(block: Any?): String? = (block as PagedBlock).block.blockTemplateId

    override fun getAlternativeTitle(block: Any?): String? {
        return (block as PagedBlock).block.alternativeContent?.selectorTemplateId
    }

    override fun getTheme(block: Any?): ThemeMode {
        // Exhaustive over a nullable ColorScheme, so a block with no scheme gets
        // ThemeMode.DEFAULT.
        return when ((block as PagedBlock).block.theme.colorScheme) {
            null -> ThemeMode.DEFAULT
            ColorScheme.LIGHT -> ThemeMode.LIGHT
            ColorScheme.DARK -> ThemeMode.DARK
        }
    }

    override fun getColumnCount(block: Any?): Int? = (block as PagedBlock).block.theme.columnCount

    override fun getPageState(block: Any?): PagedList<*> = (block as PagedBlock).pagedItems

    override fun bind(
        block: Any?,
        defaultColumnCount: Int?,
        tornadoBlock: BlockView,
        onAppear: ((BlockView) -> Unit)?,
        onPreview: ((BlockView) -> Unit)?,
        onItemClick: ((Any?, Any?) -> Unit)?,
        onItemIndexed: ((Any?, Any?, Any?) -> Unit)?,
        onAction: ((Any?, Any?, Any?) -> Unit)?,
        onRetry: ((Any?, Any?) -> Unit)?,
        onFocus: ((Any?, Any?) -> Unit)?,
        onFilter: ((Any?, Any?) -> Unit)?,
        onSelected: ((Any?, Any?) -> Unit)?,
        onProgress: ((Any?, Any?) -> Unit)?,
        payloads: List<Any>?
    ) {
        if (block != null) {
            block as PagedBlock
            val layoutBlock = block.block
            // The block's own column count wins over defaultColumnCount. If both are null, null is
            // passed on.
            val columnCount = layoutBlock.theme.columnCount ?: defaultColumnCount

            // With no payloads the view is fully rebound: labels, listeners, items, selectors,
            // image, then reset. Any payload instead triggers only the partial updates below.
            if (payloads.isNullOrEmpty()) {
                val shortTitle = layoutBlock.title?.shortTitle
                val longTitle = layoutBlock.title?.longTitle
                tornadoBlock.setLabels(shortTitle, longTitle)

                tornadoBlock.onAppear = onAppear
                tornadoBlock.onPreview = onPreview
                tornadoBlock.onItemClick = onItemClick
                tornadoBlock.onItemIndexed = onItemIndexed
                tornadoBlock.onAction = onAction
                tornadoBlock.onRetry = onRetry
                tornadoBlock.onFocus = onFocus
                tornadoBlock.onFilter = onFilter
                tornadoBlock.onSelected = onSelected

                tornadoBlock.bindItem(block, block.pagedItems, columnCount)

                val titles = layoutBlock.alternativeContent
                tornadoBlock.setSelectors(titles?.concurrentBlocks?.map { it.title })

                tornadoBlock.layoutRes = block.selectorIndex
                tornadoBlock.onProgress = onProgress

                tornadoBlock.setPosition(columnCount)

                tornadoBlock.imageView?.let {
                    ImageLoader.loadImage(it, layoutBlock.theme.imageUrl)
                }
                tornadoBlock.reset()
            } else {
                // Partial update from payloads
                payloads.forEach {
                    // Each selector-change payload rebinds the item list with its own index. If
                    // several arrive, the last one's index is the one left on the view.
                    if (it is BlockSelectorChangedPayload) {
                        tornadoBlock.layoutRes = it.selectorIndex
                        tornadoBlock.bindItem(block, block.pagedItems, columnCount)
                    }
                }

                // Item updates run after any selector rebind, so they apply to the rebound list.
                payloads.filterIsInstance<ItemUpdatePayload>().forEach {
                    tornadoBlock.notifyPayload(it.itemPosition, it.payload)
                }
            }
        } else {
            // A null block unbinds the view. It clears the image, then resets and clears the view.
            tornadoBlock.imageView?.let(ImageLoader::clearImage)
            tornadoBlock.reset()
            tornadoBlock.clear()
        }
    }
}
