package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock

/**
 * Forwards a block expand click to the view model unchanged.
 */
private class BlockExpandActionAdapter(
    private val receiver: EntityLayoutViewModel,
) : (PagedBlock) -> Unit {
    override fun invoke(p1: PagedBlock) = receiver.onBlockExpandActionClickListener(p1)
}
