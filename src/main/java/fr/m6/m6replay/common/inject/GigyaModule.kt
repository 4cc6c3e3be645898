/*
 * Configures Toothpick bindings for the Gigya account stack: error reporters, a link listener,
 * encrypted account storage, interceptors and the account manager. PurchaseStorage,
 * AccountInterceptor, AccountRepository and AccountSession are bound to ScopeProvider instances
 * built with appScope and a concrete class, each marked providesSingleton. GigyaManagerProvider
 * assembles the GigyaAccountManager from injected parts plus two Config2 values.
 */
package fr.m6.m6replay.common.inject

import android.app.Application
import app.analytics.ListenerBroadcaster
import app.viewmodel.ScopeProvider
import account2.AccountLinkListener
import account2.AccountRepository
import account2.AccountSession
import account2.ErrorReporter
import account2.GigyaAccountManager
import account2.AccountInterceptor
import com.sollevia.gigya.AccountStorageErrorReporter
import com.sollevia.gigya.AccountInterceptors
import com.sollevia.gigya.GigyaEncryptionIntegrityChecker
import com.sollevia.gigya.storage.EncryptedFileAccountStorageRepository
import fr.m6.m6replay.analytics.feature.AccountStorageErrorReporterImpl
import fr.m6.m6replay.analytics.feature.StackTraceReporterImpl
import config.Config as Config2
import storage.PurchaseStorage
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope
import toothpick.config.Module

class GigyaModule(appScope: Scope) : Module() {

    init {
        bind(AccountStorageErrorReporter::class.java).to(AccountStorageErrorReporterImpl::class.java)
        bind(ErrorReporter::class.java).to(StackTraceReporterImpl::class.java)
        // toInstance binds one fixed object, so every injection of AccountLinkListener receives
        // that same ListenerBroadcaster.
        bind(AccountLinkListener::class.java).toInstance(ListenerBroadcaster)

        // Account
        bind(EncryptedFileAccountStorageRepository::class.java).singleton()
        // providesSingleton keeps the first PurchaseStorage the ScopeProvider returns and reuses
        // it for later injections.
        bind(PurchaseStorage::class.java).toProviderInstance(
            ScopeProvider(
                appScope,
                EncryptedFileAccountStorageRepository::class.java
            )
        ).providesSingleton()

        bind(AccountInterceptors::class.java).singleton()
        // Same pattern as storage: AccountInterceptor goes through the singleton
        // AccountInterceptors binding looked up in appScope.
        bind(AccountInterceptor::class.java).toProviderInstance(
            ScopeProvider(
                appScope,
                AccountInterceptors::class.java
            )
        ).providesSingleton()
        // Toothpick instantiates GigyaManagerProvider through its factory; providesSingleton keeps
        // the first manager it builds.
        bind(GigyaAccountManager::class.java).toProvider(GigyaManagerProvider::class.java)
            .providesSingleton()
        // AccountRepository and AccountSession both use a ScopeProvider built with appScope and
        // GigyaAccountManager, whose provider binding is declared just above.
        bind(AccountRepository::class.java).toProviderInstance(
            ScopeProvider(
                appScope,
                GigyaAccountManager::class.java
            )
        ).providesSingleton()
        bind(AccountSession::class.java).toProviderInstance(
            ScopeProvider(
                appScope,
                GigyaAccountManager::class.java
            )
        ).providesSingleton()
    }

    /**
     * Custom provider to create a [GigyaAccountManager] with the right dependencies.
     */
    class GigyaManagerProvider @Inject constructor(
        val accountStorageRepository: PurchaseStorage,
        val stackTraceReporter: ErrorReporter,
        val accountInterceptor: AccountInterceptor,
        val gigyaEncryptionIntegrityChecker: GigyaEncryptionIntegrityChecker,
        val application: Application,
        val config: Config2,
    ) : Provider<GigyaAccountManager> {

        /**
         * Each call constructs a new manager; only the providesSingleton on the binding limits how
         * often this runs. The API key and domain are read from config at that moment under the
         * names gigyaApiKey and gigyaApiDomain.
         */
        override fun get(): GigyaAccountManager {
            return GigyaAccountManager(
                accountStorageRepository,
                stackTraceReporter,
                accountInterceptor,
                gigyaEncryptionIntegrityChecker,
                application,
                config.get("gigyaApiKey"),
                config.get("gigyaApiDomain")
            )
        }
    }
}
