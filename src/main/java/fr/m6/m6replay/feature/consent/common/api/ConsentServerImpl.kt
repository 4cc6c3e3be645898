/*
 * Sends account consent requests over HTTP. The init block builds a Retrofit client for ConsentApi
 * from the "usersBaseUrl" config value, the given OkHttpClient, a Moshi converter that knows the
 * account and device consent adapters, and an RxJava2 adapter that subscribes calls on the io
 * scheduler. Each override passes the app id from appManager and an identifier from the
 * authentication info to the API, then delivers results on the Android main thread. Before any
 * save, consentPayloadFactory turns the consent list into the request body.
 */
package fr.m6.m6replay.feature.consent.common.api

import ai.AccountConsentServer
import consent.ConsentApi
import io.reactivex.android.schedulers.AndroidSchedulers
import ci.ConsentString
import ci.ConsentStringInput
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Single
import fr.m6.m6replay.feature.consent.account.data.parser.AccountConsentAdapter
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.consent.device.data.parser.DeviceConsentAdapter
import fr.m6.m6replay.feature.gdpr.api.ConsentPayloadFactory
import okhttp3.OkHttpClient
import fr.m6.m6replay.manager.AppManager
import config.Config as ProfileDataService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import retrofit2.converter.moshi.MoshiConverterFactory
import io.reactivex.schedulers.Schedulers

class ConsentServerImpl constructor(
    private val appManager: AppManager,
    okHttpClient: OkHttpClient,
    config: ProfileDataService,
    private val consentPayloadFactory: ConsentPayloadFactory
) : AccountConsentServer {
    private val api: ConsentApi

    init {
        // An empty value is passed through unchanged, while a value like "base/users" gets a
        // trailing slash and becomes "base/users/".
        val endPoint = config.get("usersBaseUrl")

        val moshi = Moshi.Builder()
            .add(AccountConsentAdapter())
            .add(DeviceConsentAdapter())
            .build()

        // The base URL must end with a slash
        api = Retrofit.Builder()
            .baseUrl(if (endPoint.isNotEmpty() && !endPoint.endsWith('/')) "$endPoint/" else endPoint)
            .callFactory(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ConsentApi::class.java)
    }

    override fun fetchConsents(authenticatedUserInfo: AuthenticationInfo): Single<AccountConsent> {
        // This call and saveConsents send the auth token, whereas the two consent string calls
        // send the userId.
        return api.fetchConsents(appManager.appConfig.appId, authenticatedUserInfo.token)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveConsents(
        authenticatedUserInfo: AuthenticationInfo,
        consentList: List<ConsentDetails>
    ): Completable {
        // The null means no consent string, so the payload carries only the list.
        val payload = consentPayloadFactory.createPayload(consentList, null)
        return api.saveConsents(appManager.appConfig.appId, authenticatedUserInfo.token, payload)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveConsentString(
        authenticatedUserInfo: AuthenticationInfo,
        consentList: List<ConsentDetails>,
        consentString: ConsentStringInput
    ): Completable {
        // Only the Value variant carries a string. Any other ConsentStringInput gives null, which
        // builds the same payload as saveConsents.
        val consentStringValue = (consentString as? ConsentStringInput.Value)?.value

        val payload = consentPayloadFactory.createPayload(consentList, consentStringValue)
        // The cast below throws ClassCastException unless the caller passes an
        // AuthenticatedUserInfo.
        return api.saveConsents(
            appManager.appConfig.appId,
            (authenticatedUserInfo as AuthenticatedUserInfo).userId, payload
        )
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchConsentString(authenticatedUserInfo: AuthenticationInfo): Single<ConsentString> {
        // As in saveConsentString, this needs an AuthenticatedUserInfo or the cast throws.
        return api.fetchConsentString(
            appManager.appConfig.appId,
            (authenticatedUserInfo as AuthenticatedUserInfo).userId
        )
            .observeOn(AndroidSchedulers.mainThread())
    }
}
