/*
 * Exposes the config, Google API availability manager and subscription server, which
 * SubscriptionWithStoreInfoRepositoryImpl reads through a cast, and hands this instance to a
 * DeferredSubscriptionAction at construction.
 */
package com.obnomex.feature.premium.data.subscription

import config.Config
import deferredaction.DeferredSubscriptionAction
import fr.m6.m6replay.manager.GoogleApiAvailabilityManager
import javax.inject.Inject
import subscriptionrepository.SubscriptionRepository
import fr.m6.m6replay.feature.premium.data.api.SubscriptionServer

class SubscriptionRepositoryImpl @Inject constructor(
    val config: Config,
    val googleApiAvailabilityManager: GoogleApiAvailabilityManager,
    val subscriptionServer: SubscriptionServer
) : SubscriptionRepository {

    val syncAction = DeferredSubscriptionAction(this, 14)
}
