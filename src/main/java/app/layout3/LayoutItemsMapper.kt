/*
 * Wraps a loaded item list into a LayoutItemsUpdated, carrying over layout and layoutInfo from the
 * captured LayoutItems message.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import com.obnomex.component.layout.model.Item

internal class LayoutItemsMapper(private val state: EntityLayoutViewModel.LayoutMessage.LayoutItems) : Function1<List<Item>, EntityLayoutViewModel.LayoutChange.LayoutItemsUpdated> {
    override fun invoke(items: List<Item>): EntityLayoutViewModel.LayoutChange.LayoutItemsUpdated {
        return EntityLayoutViewModel.LayoutChange.LayoutItemsUpdated(state.layout, items, state.layoutInfo)
    }
}
