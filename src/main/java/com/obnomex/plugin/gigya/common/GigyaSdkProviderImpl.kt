/*
 * Provides the Gigya SDK instance for GigyaAccount, creating it lazily on the IO dispatcher and
 * then reusing it. Being a singleton, the cached instance is shared by every injection.
 */
package com.obnomex.plugin.gigya.common

import android.app.Application

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

import config.Config
import com.obnomex.utils.coroutines.DispatcherProvider
import gigyasdk.GigyaSdkProvider

@Singleton
class GigyaSdkProviderImpl @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val application: Application,
    private val config: Config
) : GigyaSdkProvider {
    /**
     * Null until the first getGigya call completes; afterwards calls return it without switching
     * dispatcher.
     */
    private var gigya: Gigya<GigyaAccount>? = null

    override suspend fun getGigya(): Gigya<GigyaAccount> {
        // The SDK is set up off the main thread on first use and kept afterwards
        return gigya ?: withContext(dispatcher.io) {
            // The Application is passed to the SDK before the instance is requested.
            Gigya.setApplication(application)
            Gigya.getInstance(GigyaAccount::class.java).also { gigya = it }
        }
    }
}
