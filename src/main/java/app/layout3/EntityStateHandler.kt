/*
 * Passes each ViewState to the delegate's handleState together with its view holder. While
 * viewHolder is null the state is dropped, not kept for later.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutDelegate
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

internal class EntityStateHandler(private val delegate: EntityLayoutDelegate) : (EntityLayoutViewModel.ViewState) -> Unit {
    override fun invoke(state: EntityLayoutViewModel.ViewState) {
        delegate.viewHolder?.let { viewHolder ->
            delegate.handleState(viewHolder, state)
        }
    }
}
