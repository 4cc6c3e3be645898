/*
 * Carries an injected subscription server and app manager; reading either lateinit field before a
 * member injector has set it throws.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.feature.premium.data.api.SubscriptionServer
import fr.m6.m6replay.manager.AppManager
import javax.inject.Inject

class GetSubscribedPacksUseCase {

    @Inject
    lateinit var server: SubscriptionServer

    @Inject
    lateinit var appManager: AppManager

}
