/*
 * Fetches the store codes of operators linked to a user with one authenticated GET request.
 * LegacyPremiumServer wraps it in SingleFromCallable.
 */
package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.provider.DataProvider

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.authentication.AuthenticationTag
import fr.m6.m6replay.helper.WebServices
import fr.m6.m6replay.parser.inapp.LinkedStoreCodesParser

import java.util.Locale
import java.util.concurrent.Callable

import okhttp3.Request

class LinkedSsoOperatorsCallable(private val authenticatedUserInfo: AuthenticatedUserInfo) : Callable<List<String>> {

    @Throws(Exception::class)
    override fun call(): List<String> {
        val authenticatedUserInfo = authenticatedUserInfo
        // Locale.US keeps the formatting locale-independent; storeType is fixed to operator.
        val url = String.format(Locale.US, "%s/platforms/%s/users/%s/stores?storeType=%s", WebServices.getUsersBaseUrl(),
                WebServices.getPlatform(), authenticatedUserInfo.uid, "operator")
        val request = Request.Builder()
                .url(url)
                .get()
                .tag(AuthenticationTag::class.java, AuthenticationTag(authenticatedUserInfo.type, ""))
                .build()
        // A null parse result makes !! throw, which fails the surrounding Single.
        return DataProvider.downloadAndParse(request, LinkedStoreCodesParser())!!
    }
}
