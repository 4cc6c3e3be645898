/*
 * Reacts to view model messages: only Dismiss is acted on, by invoking the delegate's
 * onBackPressed callback; any other message is ignored.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EmbeddedEntityLayoutDelegate
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

class LayoutEventHandler(
    private val delegate: EmbeddedEntityLayoutDelegate
) : (EntityLayoutViewModel.Message) -> Unit {

    override fun invoke(msg: EntityLayoutViewModel.Message) {
        if (msg == EntityLayoutViewModel.Message.Dismiss) {
            delegate.onBackPressed.invoke()
        }
    }
}
