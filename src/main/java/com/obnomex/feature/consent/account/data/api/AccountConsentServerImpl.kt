package com.obnomex.feature.consent.account.data.api

import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit
import com.obnomex.feature.consent.account.data.parser.AccountConsentAdapter
import com.obnomex.feature.consent.common.api.ConsentPayloadFactory
import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.utils.platform.inject.PlatformCode
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import consentserver.AccountConsentServer
import consentserver.AccountService
import consenturl.ConsentUrlProvider
import okhttp3.OkHttpClient
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * HTTP-backed account consent server. The service is built once per instance, at its first call (the
 * config that names its address may not be loaded when the instance is made), and every call sends
 * the injected platform code as appCode and the uid as accountId.
 */
class AccountConsentServerImpl @Inject constructor(
    @param:PlatformCode private val platformCode: String,
    private val okHttpClient: OkHttpClient,
    private val consentUrlProvider: ConsentUrlProvider,
    private val consentPayloadFactory: ConsentPayloadFactory,
) : AccountConsentServer {

    private val service: AccountService by lazy {
        Retrofit.Builder()
            .apply {
                baseUrl(consentUrlProvider.baseUrl.toHttpUrl())
                client(okHttpClient)
                // AccountConsentAdapter is added to the JSON setup. Its toJson throws
                // NotImplementedError, so it can only read account consents and cannot write them.
                addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(AccountConsentAdapter()).build()))
                addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            }
            .build()
            .create(AccountService::class.java)
    }

    override fun fetchConsents(uid: String): Single<AccountConsent> {
        return service.getAccountConsents(
            appCode = platformCode,
            accountId = uid,
        ).observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateConsents(uid: String, consentList: List<ConsentDetails>): Completable {
        // Dispatch updated value
        val payload = consentPayloadFactory.buildPayload(consentList, null)

        return service.updateAccountConsents(
                appCode = platformCode,
                accountId = uid,
                body = payload,
            ).observeOn(AndroidSchedulers.mainThread())
    }
}
