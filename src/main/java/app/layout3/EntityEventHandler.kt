/*
 * Reacts to view model events. Only Dismiss is acted on, by calling the delegate's onBackPressed,
 * and any other event is ignored.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutDelegate
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

internal class EntityEventHandler(private val delegate: EntityLayoutDelegate) : (EntityLayoutViewModel.Event) -> Unit {
    override fun invoke(event: EntityLayoutViewModel.Event) {
        if (event == EntityLayoutViewModel.Event.Dismiss) {
            delegate.onBackPressed()
        }
    }
}
