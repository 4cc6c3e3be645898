package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import kotlin.jvm.internal.FunctionReference

/**
 * The signature ends in Z because the target returns a Boolean, unlike the Unit-returning item
 * references.
 */
internal class BlockItemLongClickReference(obj: Any?) : FunctionReference(2, obj, EntityLayoutViewModel::class.java, "onBlockItemLongClickListener", "onBlockItemLongClickListener(Lcom/obnomex/component/layout/paging/model/PagedBlock;Lcom/obnomex/component/layout/model/Item;)Z", 0), (PagedBlock, Item) -> Boolean {
    override fun invoke(p1: PagedBlock, p2: Item): Boolean {
        // Passes the view model's result through unchanged.
        return (this.receiver as EntityLayoutViewModel).onBlockItemLongClickListener(p1, p2)
    }
}
