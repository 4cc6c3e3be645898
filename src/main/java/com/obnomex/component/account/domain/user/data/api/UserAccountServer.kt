package com.obnomex.component.account.domain.user.data.api

import accountapi.UserAccountApi
import accountjson.AccountJsonAdapter
import com.obnomex.component.account.domain.user.data.inject.UserAccountUrlProvider
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import df0.e_2
import ej0.i1_2
import javax.inject.Inject
import qv.k_2
import r10.f0_2
import r10.i0_2
import sk0.w0_2
import tk0.j_2

class UserAccountServer @Inject constructor(
    okHttpClient: i1_2,
    @CustomerName private val customerName: String,
    @PlatformCode private val platformCode: String,
    userAccountUrlProvider: UserAccountUrlProvider
) {

    /**
     * Built once in init; every call through this instance uses the same base URL and client.
     */
    val api: UserAccountApi
    private val defaultMoshi by lazy { i0_2(f0_2()) }

    init {
        val csomConfig = userAccountUrlProvider.getConfig()
        val accountBaseUrl = csomConfig.getUrl("accountBaseUrl")
        // This instance registers AccountJsonAdapter, and the api uses it; defaultMoshi does not.
        val moshi = i0_2(f0_2().apply { b(AccountJsonAdapter()) })
        val retrofit = w0_2().apply {
            c(k_2.N(accountBaseUrl))
            b = okHttpClient
            b(uk0.a_2.d(moshi))
            a(j_2.b(e_2.c))
        }.d()
        // The base URL is read from the config key "accountBaseUrl" while the object is being
        // built.
        api = retrofit.b(UserAccountApi::class.java)
    }
}
