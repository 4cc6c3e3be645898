package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EmbeddedEntityLayoutDelegate
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

class LayoutEventHandler(
    private val delegate: EmbeddedEntityLayoutDelegate
) : (EntityLayoutViewModel.Message2) -> Unit {

    override fun invoke(msg: EntityLayoutViewModel.Message2) {
        // Only Dismiss is handled, by running onBackPressed; all other messages are ignored.
        if (msg == EntityLayoutViewModel.Message2.Dismiss) {
            delegate.onBackPressed.invoke()
        }
    }
}
