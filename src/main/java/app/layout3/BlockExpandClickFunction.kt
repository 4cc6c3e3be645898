/*
 * Wraps an EntityLayoutViewModel as a function value that passes each given block to its
 * onBlockActionClick.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.paging.PagedBlock
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

class BlockExpandClickFunction(
    private val receiver: EntityLayoutViewModel
) : (PagedBlock) -> Unit {
    override fun invoke(block: PagedBlock) = receiver.onBlockActionClick(block)
}
