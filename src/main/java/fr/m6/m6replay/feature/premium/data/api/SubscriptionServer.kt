/*
 * Fetches the packs a user is subscribed to. The user's authentication type, the platform code and
 * the prefixed uid are passed to SubscriptionApi. The inherited convertResponse then turns the raw
 * body into SubscribedPack models with a list parser.
 */
package fr.m6.m6replay.feature.premium.data.api

import api.client.UsersApiClient
import config.Config
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.authentication.AuthenticationTag
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.feature.premium.data.freemium.model.SubscribedPack
import freemium.SubscribedPackListParser as SubscribedPacksParser

import io.reactivex.Single

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Singleton
class SubscriptionServer(
    httpClient: OkHttpClient,
    config: Config,
    private val appManager: AppManager
) : UsersApiClient<SubscriptionApi>(SubscriptionApi::class.java, httpClient, config) {

    /**
     * The AuthenticationTag is built from the user's type, so the request carries that type
     * alongside the uid in the path.
     */
    fun getSubscriptionPacks(
        authenticatedUserInfo: AuthenticatedUserInfo
    ): Single<List<SubscribedPack>> {
        // A fresh SubscribedPacksParser is created on every call and converts the raw response.
        return api.getSubscriptionPacks(
            AuthenticationTag(authenticatedUserInfo.type),
            appManager.mPlatform.code,
            authenticatedUserInfo.prefixedUid
        ).convertResponse(SubscribedPacksParser())
    }
}
