/*
 * Forwards navigation events from the confirmation view model to the fragment's
 * PremiumFragmentCallbacks: a login event becomes requestLogin and a quit event becomes
 * requestQuit, each with the event's request.
 */
package fr.m6.m6replay.feature.premium.presentation.confirmation

import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationViewModel.NavigationEvent
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumFragmentCallbacks

import kotlin.jvm.internal.Lambda

class NavigationEventHandler(private val delegate: PremiumConfirmationFragmentDelegate) : Lambda<Unit>(1), Function1<NavigationEvent, Unit> {
    override fun invoke(event: NavigationEvent) {
        // When getCallback yields null, the safe call drops the event silently.
        when (event) {
            is NavigationEvent.Login -> delegate.fragment.getCallback(PremiumFragmentCallbacks::class.java)?.requestLogin(
                event.request
            )
            is NavigationEvent.Quit -> delegate.fragment.getCallback(PremiumFragmentCallbacks::class.java)?.requestQuit(
                event.request
            )
        }
    }
}
