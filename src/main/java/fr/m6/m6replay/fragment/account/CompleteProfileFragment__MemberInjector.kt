/*
 * Injects three dependencies into a CompleteProfileFragment, resolving GigyaManager, AccountConfig
 * and TimeRepository by class from the given Toothpick scope.
 */
package fr.m6.m6replay.fragment.account

import config.AccountConfig
import account2.AccountRepository as GigyaManager
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.MemberInjector
import toothpick.Scope

class CompleteProfileFragment__MemberInjector : MemberInjector<CompleteProfileFragment> {
  override fun inject(target: CompleteProfileFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    // The AccountConfig lookup is stored in the field named mResourcesConfig.
    target.mResourcesConfig = scope.getInstance(AccountConfig::class.java)
    target.mTimeRepository = scope.getInstance(TimeRepository::class.java)
  }
}
