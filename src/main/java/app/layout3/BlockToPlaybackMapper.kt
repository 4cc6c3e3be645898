/*
 * Maps a loaded Block to a LayoutChange by passing it to createPagedBlockChange, together with the
 * captured block selector click, the view model, the ids and extraTras, with the click's index as
 * the last argument.
 */
package app.layout3

import com.obnomex.component.layout.model.Block
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

internal class BlockToPlaybackMapper(private val state: EntityLayoutViewModel.LayoutMessage.BlockSelectorClick, private val model: EntityLayoutViewModel, private val navigationId: String, private val sourceId: String?, private val entityId: String?, private val extraTras: Int) : (Block) -> EntityLayoutViewModel.LayoutChange {
    override fun invoke(block: Block): EntityLayoutViewModel.LayoutChange {
        return EntityLayoutViewModel.createPagedBlockChange(state, model, navigationId, sourceId, entityId, extraTras, block, state.index)
    }
}
