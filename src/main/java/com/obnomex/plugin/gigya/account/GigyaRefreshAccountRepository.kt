package com.obnomex.plugin.gigya.account

import account2.AccountRepository as GigyaManager
import com.obnomex.component.account.domain.account.RefreshAccountRepository
import com.sollevia.gigya.model.AccountImpl
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The only dependency, GigyaManager, is supplied by the matching Toothpick factory.
 */
class GigyaRefreshAccountRepository @Inject constructor(
        private val gigyaManager: GigyaManager
): RefreshAccountRepository {

    /** Fetches the account again (the manager keeps it) and reads its verified state; fails with the service's error. */
    override fun refreshAccount(): Single<Boolean> =
        Single.fromPublisher(gigyaManager.refreshAccount().toFlowable())
            .map { result -> (result.getOrThrow() as? AccountImpl)?.isValidated == true }
}
