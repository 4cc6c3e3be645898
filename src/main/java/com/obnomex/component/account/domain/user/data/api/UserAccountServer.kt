/*
 * Builds the Retrofit client for the user account API at construction time. The base URL comes
 * from the config entry "accountBaseUrl", JSON goes through a Moshi instance extended with
 * AccountJsonAdapter, and RxJava 3 calls are subscribed on the IO scheduler. Only the resulting
 * api is exposed.
 */
package com.obnomex.component.account.domain.user.data.api

import okhttp3.OkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit
import accountapi.UserAccountApi
import accountjson.AccountJsonAdapter
import com.obnomex.component.account.domain.user.data.inject.UserAccountUrlProvider
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import javax.inject.Inject
import com.squareup.moshi.Moshi

class UserAccountServer @Inject constructor(
    okHttpClient: OkHttpClient,
    @CustomerName private val customerName: String,
    @PlatformCode private val platformCode: String,
    userAccountUrlProvider: UserAccountUrlProvider
) {

    val api: UserAccountApi
    private val defaultMoshi by lazy { Moshi.Builder().build() }

    init {
        val csomConfig = userAccountUrlProvider.getConfig()
        val accountBaseUrl = csomConfig.getUrl("accountBaseUrl")
        val moshi = Moshi.Builder().apply { add(AccountJsonAdapter()) }.build()
        val retrofit = Retrofit.Builder().apply {
            // toHttpUrl throws on a string that is not a valid http or https URL, and Retrofit
            // rejects a base URL whose path does not end in a slash, so a bad config value makes
            // construction fail.
            baseUrl(accountBaseUrl.toHttpUrl())
            client(okHttpClient)
            addConverterFactory(MoshiConverterFactory.create(moshi))
            // With createWithScheduler each call subscribes on Schedulers.io(), so callers need
            // not move the network work off the main thread themselves.
            addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        }.build()
        api = retrofit.create(UserAccountApi::class.java)
    }
}
