package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import kotlin.jvm.internal.FunctionReference

/**
 * Bound to the receiver passed in. The name and JVM signature must match the view model's overlay
 * action method exactly.
 */
internal class BlockItemOverlayActionReference(obj: Any?) : FunctionReference(2, obj, EntityLayoutViewModel::class.java, "onBlockItemOverlayActionClickListener", "onBlockItemOverlayActionClickListener(Lcom/obnomex/component/layout/paging/model/PagedBlock;Lcom/obnomex/component/layout/model/Item;)V", 0), (PagedBlock, Item) -> Unit {
    /**
     * Throws ClassCastException if the receiver is not an EntityLayoutViewModel.
     */
    override fun invoke(p1: PagedBlock, p2: Item) {
        (this.receiver as EntityLayoutViewModel).onBlockItemOverlayActionClickListener(p1, p2)
    }
}
