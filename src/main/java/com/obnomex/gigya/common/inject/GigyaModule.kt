/*
 * Holds a javax Provider that builds the concrete account manager from injected storage, logging
 * plan, interceptor, integrity checker, application and config. Each get call constructs a new
 * manager, with the API key and domain read from config by name.
 */
package com.obnomex.gigya.common.inject

import android.app.Application
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.gigya.util.GigyaEncryptionIntegrityChecker
import config.Config
import account2.GigyaAccountManager as GigyaManagerImpl
import account2.AccountInterceptor
import javax.inject.Inject
import javax.inject.Provider
import com.obnomex.utils.logging.StackTraceTaggingPlan
import storage.PurchaseStorage as AccountStorageRepository

class GigyaModule {

    class GigyaManagerProvider @Inject constructor(
            val accountStorageRepository: AccountStorageRepository,
            val stackTraceTaggingPlan: StackTraceTaggingPlan,
            val accountInterceptor: AccountInterceptor,
            val gigyaEncryptionIntegrityChecker: GigyaEncryptionIntegrityChecker,
            val application: Application,
            val config: Config
    ) : Provider<GigyaManagerImpl> {

        /**
         * Requires config to be a ConfigImpl, otherwise the cast throws ClassCastException before
         * any manager is built.
         */
        override fun get(): GigyaManagerImpl = GigyaManagerImpl(
            accountStorageRepository,
            stackTraceTaggingPlan,
            accountInterceptor,
            gigyaEncryptionIntegrityChecker,
            application,
            (config as ConfigImpl).getValue("gigyaApiKey"),
            config.getValue("gigyaApiDomain")
        )
    }
}
