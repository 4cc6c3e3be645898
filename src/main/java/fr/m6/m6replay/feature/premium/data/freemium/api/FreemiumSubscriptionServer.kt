/*
 * Fetches the packs a signed-in user subscribes to, through a FreemiumSubscriptionService client
 * that UsersApiClient builds from the shared OkHttpClient and Config.
 */
package fr.m6.m6replay.feature.premium.data.freemium.api

import io.reactivex.Single
import api.client.UsersApiClient
import app.auth3.AuthenticatedUserInfo
import app.auth3.AuthenticationRequest
import app.functions.FreemiumSubscriptionService
import app.policy.DeviceConfig
import config.Config
import fr.m6.m6replay.feature.premium.data.freemium.model.SubscribedPack
import freemium.SubscribedPackListParser
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Singleton
class FreemiumSubscriptionServer @Inject constructor(
        httpClient: OkHttpClient,
        config: Config,
        val appManager: DeviceConfig
) : UsersApiClient<FreemiumSubscriptionService>(
        FreemiumSubscriptionService::class.java,
        httpClient,
        config
) {
    /**
     * The request carries the user's authentication type, the platform code from DeviceConfig and
     * the prefixed uid. The response is turned into packs by SubscribedPackListParser.
     */
    fun getSubscribedPacks(
            authenticatedUserInfo: AuthenticatedUserInfo
    ): Single<List<SubscribedPack>> {
        // The user info and DeviceConfig's platform code are read when getSubscribedPacks is
        // called, not when the returned Single is subscribed.
        return api.getSubscriptions(
                AuthenticationRequest(authenticatedUserInfo.authenticationType),
                appManager.ratingInfo.platformCode,
                authenticatedUserInfo.prefixedUid
        ).convertResponse(SubscribedPackListParser())
    }
}
