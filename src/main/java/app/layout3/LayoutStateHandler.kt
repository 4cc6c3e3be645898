/*
 * Pushes each new view state into the delegate's views through applyState; when the delegate has
 * no viewHolder, the state is dropped, not kept for later.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EmbeddedEntityLayoutDelegate
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

class LayoutStateHandler(
    private val delegate: EmbeddedEntityLayoutDelegate
) : (EntityLayoutViewModel.ViewState) -> Unit {

    override fun invoke(viewState: EntityLayoutViewModel.ViewState) {
        delegate.viewHolder?.let {
            EmbeddedEntityLayoutDelegate.applyState(delegate, it, viewState)
        }
    }
}
