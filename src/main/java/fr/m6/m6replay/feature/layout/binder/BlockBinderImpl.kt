/*
 * Adapts PagedBlock values to the untyped BlockBinder interface, so a generic BlockView can read
 * block metadata and be bound, partially refreshed or cleared. Every accessor casts its Any?
 * argument to PagedBlock, which throws on any other type. bind chooses its path by input. A null
 * block clears the view. An empty or null payload list triggers a full bind that sets labels,
 * listeners, items, selectors and the background image, then resets the view. Payloads apply only
 * selector changes and item-level updates.
 */
package fr.m6.m6replay.feature.layout.binder

import app.blocks2.BlockBinder

import app.block.BlockView

import app.block.recycler.BlockSelectorChangedPayload
import app.block.recycler.ItemUpdatePayload

import javax.inject.Inject

import image.ImageLoader

import com.obnomex.component.layout.domain.core.model.ColorScheme

import androidx.paging.PagedList

import fr.m6.m6replay.feature.layout.paging.PagedBlock

import app.ui.ThemeMode

@Suppress("UNCHECKED_CAST")
class BlockBinderImpl @Inject constructor() : BlockBinder<Any?, Any?> {

    /**
     * The id of the wrapped layout block serves as the key, so two PagedBlocks that wrap blocks
     * with the same id share a key.
     */
    override fun getKey(block: Any?): String = (block as PagedBlock).block.id

    override fun getLabel(block: Any?): String? = (block as PagedBlock).block.content?.contentTemplateId

    override fun getType(block: Any?): String = (block as PagedBlock).block.blockTemplateId

    override fun getDescription(block: Any?): String? {
        return (block as PagedBlock).block.alternativeContent?.selectorTemplateId
    }

    /**
     * The when covers the nullable colour scheme exhaustively, so a block without a scheme falls
     * back to ThemeMode.DEFAULT.
     */
    override fun getPreview(block: Any?): ThemeMode {
        return when ((block as PagedBlock).block.theme.colorScheme) {
            null -> ThemeMode.DEFAULT
            ColorScheme.LIGHT -> ThemeMode.LIGHT
            ColorScheme.DARK -> ThemeMode.DARK
        }
    }

    // This version's block theme carries no column count, so no block sets its own span.
    override fun getSpan(block: Any?): Int? = null

    /**
     * The unchecked cast only reinterprets the generic type; with erasure it cannot fail for a
     * PagedList of any element type.
     */
    override fun getItems(block: Any?): PagedList<Any?>? = (block as PagedBlock).pagedItems as PagedList<Any?>?

    override fun bind(
        block: Any?,
        defaultColumnCount: Int?,
        tornadoBlock: BlockView<Any?, Any?>,
        onAppear: ((Any?) -> Unit)?,
        onPreview: ((Any?) -> Unit)?,
        onItemClick: ((Any?, Any?) -> Unit)?,
        onItemIndexed: ((Any?, Any?, Int) -> Unit)?,
        onAction: ((Any?, Any?, Int) -> Unit)?,
        onRetry: ((Any?, Any?) -> Unit)?,
        onFocus: ((Any?, Any?) -> Unit)?,
        onFilter: ((Any?, Any?) -> Boolean)?,
        onSelected: ((Any?, Any?) -> Unit)?,
        onProgress: ((Any?, Int) -> Unit)?,
        payloads: List<Any>?
    ) {
        // A null block means the view is being unbound. The else branch releases the image and
        // resets and clears the view instead of binding data.
        if (block != null) {
            block as PagedBlock
            val layoutBlock = block.block
            // The block theme carries no column count, so defaultColumnCount (possibly null) is used.
            val columnCount = defaultColumnCount

            // A null or empty payload list means a full rebind, so every listener is replaced. A
            // listener passed as null overwrites any earlier one.
            if (payloads.isNullOrEmpty()) {
                val shortTitle = layoutBlock.title?.short
                val longTitle = layoutBlock.title?.long
                tornadoBlock.setLabels(shortTitle, longTitle)

                tornadoBlock.setOnAppear(onAppear)
                tornadoBlock.setOnPreview(onPreview)
                tornadoBlock.setOnItemClick(onItemClick)
                // These unchecked casts widen the Int parameter to Int? to fit the setter
                // signatures. With erasure, the lambdas still receive the same values at runtime.
                tornadoBlock.setOnItemIndexed(onItemIndexed as ((Any?, Any?, Int?) -> Unit)?)
                tornadoBlock.setOnAction(onAction as ((Any?, Any?, Int?) -> Unit)?)
                tornadoBlock.setOnRetry(onRetry)
                tornadoBlock.setOnFocus(onFocus)
                tornadoBlock.setOnFilter(onFilter)
                tornadoBlock.setOnSelected(onSelected)

                // Items are bound only after the listeners are set, so callbacks fired during
                // binding reach the new handlers.
                tornadoBlock.bindItem(block, block.pagedItems as PagedList<Any?>?, columnCount)

                val titles = layoutBlock.alternativeContent
                // The selector list holds one title per concurrent block. It is null when the
                // block has no alternative content.
                tornadoBlock.setSelectors(titles?.concurrentBlocks?.map { it.title })

                tornadoBlock.setLayoutRes(block.selectorIndex)
                tornadoBlock.setOnProgress(onProgress as ((Any?, Int?) -> Unit)?)

                tornadoBlock.setPosition(columnCount)

                // Image loading is skipped when the view exposes no image view; the background URL
                // is passed to ImageLoader as it is.
                tornadoBlock.getImageView()?.let {
                    ImageLoader.load(it, layoutBlock.theme.backgroundImage)
                }
                // reset runs last in a full bind, after all state on the view has been set.
                tornadoBlock.reset()
            } else {
                // Partial update from payloads
                payloads.forEach {
                    // A selector change sets the new selector index on the view before rebinding
                    // the items, so the items are bound against that index. Other payload types
                    // are ignored in this loop.
                    if (it is BlockSelectorChangedPayload<*>) {
                        tornadoBlock.setLayoutRes(it.selectorIndex)
                        tornadoBlock.bindItem(block, block.pagedItems as PagedList<Any?>?, columnCount)
                    }
                }

                // Item payloads are forwarded one by one with their positions. A list that mixes
                // both payload kinds handles every selector change first, then every item update.
                payloads.filterIsInstance<ItemUpdatePayload>().forEach {
                    tornadoBlock.notifyPayload(it.itemPosition, it.payload)
                }
            }
        } else {
            // The image is cleared before reset and clear, so a recycled view does not keep
            // showing an earlier block's background.
            tornadoBlock.getImageView()?.let(ImageLoader::clear)
            tornadoBlock.reset()
            tornadoBlock.clear()
        }
    }
}
