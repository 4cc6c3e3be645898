/*
 * Wraps a purchase Result in an Event, for use as a mapping function.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import androidx.arch.core.util.Function

import event.Event

class InAppBillingPurchaseHandlerPurchaseInlinedMap1 : Function<Result<Unit>, Event<Result<Unit>>> {

    override fun apply(input: Result<Unit>) = Event(input)
}
