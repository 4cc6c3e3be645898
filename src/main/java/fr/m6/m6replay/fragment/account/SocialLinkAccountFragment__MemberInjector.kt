/*
 * Fills a SocialLinkAccountFragment's GigyaManager and Config fields, each resolved by class from
 * the scope passed to inject.
 */
package fr.m6.m6replay.fragment.account

import config.Config
import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class SocialLinkAccountFragment__MemberInjector : MemberInjector<SocialLinkAccountFragment> {
  override fun inject(target: SocialLinkAccountFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    target.mConfig = scope.getInstance(Config::class.java)
  }
}
