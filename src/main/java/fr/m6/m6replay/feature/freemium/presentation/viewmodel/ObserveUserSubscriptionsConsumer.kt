/*
 * On each subscriptions emission, runs the deferred already-purchased check if an item waits,
 * clearing it first so later emissions skip it.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import java.util.Optional

import io.reactivex.functions.Consumer

class ObserveUserSubscriptionsConsumer(
        private val viewModel: PremiumPackInformationViewModel
) : Consumer<Optional<*>> {

    override fun accept(optional: Optional<*>) {
        viewModel.pendingItemForAlreadyPurchasedCheck?.let {
            viewModel.pendingItemForAlreadyPurchasedCheck = null
            viewModel.checkAlreadyPurchased(it)
        }
    }
}
