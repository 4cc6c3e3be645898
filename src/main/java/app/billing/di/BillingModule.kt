package app.billing.di

import fr.m6.m6replay.billing.google.data.repository.GoogleRaldaViaRepository
import fr.m6.m6replay.billing.google.presentation.GoogleRaldaViaPurchaser
import billing.BillingPurchaser
import data.subscription.SubscriptionDataSource
import fr.m6.m6replay.feature.premium.data.subscription.api.PremiumSubscriptionServer
import raldavia.RaldaViaGateway
import toothpick.config.Module

/**
 * Toothpick bindings that route the store billing gateway and purchaser interfaces to the Google
 * store implementations, and the subscription server that checks their receipts.
 */
class BillingModule : Module() {

    init {
        bind(RaldaViaGateway::class.java).to(GoogleRaldaViaRepository::class.java)
        bind(BillingPurchaser::class.java).to(GoogleRaldaViaPurchaser::class.java)
        bind(SubscriptionDataSource::class.java).to(PremiumSubscriptionServer::class.java)
    }
}
