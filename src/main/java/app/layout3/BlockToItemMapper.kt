/*
 * Turns a loaded Block into a copy of the captured PagedBlock whose pagedItems is a new paged
 * list, built by the view model's factory from the block's items mapped with journey, entity and
 * entityCode.
 */
package app.layout3

import com.obnomex.component.layout.model.Block
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import app.blocks.BlockItemMapper
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

internal class BlockToItemMapper(private val state: PagedBlock, private val model: EntityLayoutViewModel, private val journey: String, private val entity: String?, private val entityCode: String?) : Function1<Block, PagedBlock> {
    override fun invoke(source: Block): PagedBlock {
        val pagedList = model.blockPagedListFactory.create(BlockItemMapper.toItems(source, journey, entity, entityCode))
        return state.copy(pagedItems = pagedList)
    }
}
