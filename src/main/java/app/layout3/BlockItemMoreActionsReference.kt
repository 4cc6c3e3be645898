package app.layout3

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import kotlin.jvm.internal.FunctionReference

/**
 * Bound to the receiver passed in. The name and signature identify the view model method and must
 * match it exactly.
 */
internal class BlockItemMoreActionsReference(obj: Any?) : FunctionReference(2, obj, EntityLayoutViewModel::class.java, "onBlockItemMoreActionsClickListener", "onBlockItemMoreActionsClickListener(Lcom/obnomex/component/layout/paging/model/PagedBlock;Lcom/obnomex/component/layout/model/Item;)V", 0), (PagedBlock, Item) -> Unit {
    /**
     * Throws ClassCastException if the receiver is not an EntityLayoutViewModel.
     */
    override fun invoke(p1: PagedBlock, p2: Item) {
        (this.receiver as EntityLayoutViewModel).onBlockItemMoreActionsClickListener(p1, p2)
    }
}
