/*
 * Toothpick member injector for GetSubscribedPacksUseCase that pulls the subscription server and
 * the app manager out of the given scope and assigns them to the target's fields.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.feature.premium.data.api.SubscriptionServer
import fr.m6.m6replay.manager.AppManager
import toothpick.MemberInjector
import toothpick.Scope

class `GetSubscribedPacksUseCase$$MemberInjector` : MemberInjector<GetSubscribedPacksUseCase> {

    /**
     * The with block ends in an assignment, so it yields Unit, which matches inject's return type.
     */
    override fun inject(target: GetSubscribedPacksUseCase, scope: Scope) = with(target) {
        server = scope.getInstance(SubscriptionServer::class.java)
        appManager = scope.getInstance(AppManager::class.java)
    }
}
