/*
 * Turns a block expand click into a plain function value that forwards the PagedBlock to
 * onBlockActionClick.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import fr.m6.m6replay.feature.layout.paging.PagedBlock

internal class BlockExpandActionAdapter(
    private val viewModel: EntityLayoutViewModel,
) : (PagedBlock) -> Unit {
    override fun invoke(p1: PagedBlock) = viewModel.onBlockActionClick(p1)
}
