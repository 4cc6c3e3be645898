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
 * this module. The pending QR-code params store is one instance, bound as its reader and its writer
 * (each binding to the class would make its own).
 */
class AccountModule : Module() {
    init {
        bind(UserAccountUrlProvider::class.java).to(UserAccountUrlProviderImpl::class.java).singleton()
        bind(IsAccountCompleteUseCase::class.java).to(IsAccountCompleteUseCaseImpl::class.java).singleton()
        bind(accountresources.AccountManagementResourceProvider::class.java)
            .to(com.obnomex.feature.accountmanagement.presentation.DefaultAccountManagementResourceProvider::class.java)
        val pendingQrCodeScannedParamsStore = PendingQrCodeScannedParamsStore()
        bind(PendingQrCodeScannedParamsStoreSupplier::class.java).toInstance(pendingQrCodeScannedParamsStore)
        bind(PendingQrCodeScannedParamsStoreConsumer::class.java).toInstance(pendingQrCodeScannedParamsStore)
    }
}
