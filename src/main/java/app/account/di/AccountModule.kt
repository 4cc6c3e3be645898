package app.account.di

import accountinject.UserAccountUrlProvider
import com.obnomex.component.account.domain.pairing.PendingQrCodeScannedParamsStore
import fr.m6.m6replay.feature.account.data.inject.UserAccountUrlProviderImpl
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCaseImpl
import pairing.PendingQrCodeScannedParamsStoreConsumer
import pairing.PendingQrCodeScannedParamsStoreSupplier
import toothpick.config.Module
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

/**
 * The first two bindings are singletons, so one instance is shared within the scope that installs
 * this module. The pending QR-code params store is a singleton of its own, so its reader and its
 * writer get the same instance.
 */
class AccountModule : Module() {
    init {
        bind(UserAccountUrlProvider::class.java).to(UserAccountUrlProviderImpl::class.java).singleton()
        bind(IsAccountCompleteUseCase::class.java).to(IsAccountCompleteUseCaseImpl::class.java).singleton()
        bind(PendingQrCodeScannedParamsStoreSupplier::class.java).to(PendingQrCodeScannedParamsStore::class.java)
        bind(PendingQrCodeScannedParamsStoreConsumer::class.java).to(PendingQrCodeScannedParamsStore::class.java)
    }
}
