/*
 * Builds the Retrofit client for the account API once, in the constructor, and exposes the
 * resulting AccountService. The base URL comes from UserAccountUrlProvider and the transport from
 * the injected OkHttpClient. JSON goes through a Moshi instance that has the @UserExtraData map
 * adapter registered.
 */
package fr.m6.m6replay.feature.account.data.api

import accountapi.AccountService
import accountinject.UserAccountUrlProvider
import com.squareup.moshi.Moshi
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.feature.account.data.model.UserExtraDataParser
import javax.inject.Inject
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class UserAccountServer
@Inject constructor(
    okHttpClient: OkHttpClient,
    @CustomerName customerName: String,
    appManager: DeviceConfig,
    userAccountUrlProvider: UserAccountUrlProvider
) {
    val service: AccountService

    init {
        // The URL is read only here, so a later change in the provider does not affect this
        // instance.
        val baseUrl = userAccountUrlProvider.url()
        val converterFactories = arrayOf(
            MoshiConverterFactory.create(
                Moshi.Builder()
                //  Manual registration of custom adapter to add @UserExtraData compliance
                    .add(UserExtraDataParser.UserExtraDataAdapterFactory())
                    .build()
            )
        )

        // The RxJava2 call adapter is created with Schedulers.io(), so each request subscribes on
        // the IO scheduler unless the caller reschedules it.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .apply { converterFactories.forEach { addConverterFactory(it) } }
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            .build()

        service = retrofit.create(AccountService::class.java)
    }
}
