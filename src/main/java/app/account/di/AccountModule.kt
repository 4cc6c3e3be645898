package app.account.di

import accountinject.UserAccountUrlProvider
import fr.m6.m6replay.feature.account.data.inject.UserAccountUrlProviderImpl
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCaseImpl
import toothpick.config.Module
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

/**
 * Both bindings are singletons, so one instance is shared within the scope that installs this
 * module.
 */
class AccountModule : Module() {
    init {
        bind(UserAccountUrlProvider::class.java).to(UserAccountUrlProviderImpl::class.java).singleton()
        bind(IsAccountCompleteUseCase::class.java).to(IsAccountCompleteUseCaseImpl::class.java).singleton()
    }
}
