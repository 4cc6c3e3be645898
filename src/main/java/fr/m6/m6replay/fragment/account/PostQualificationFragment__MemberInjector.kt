/*
 * Gives a PostQualificationFragment its single dependency, the GigyaManager instance resolved from
 * the supplied Toothpick scope.
 */
package fr.m6.m6replay.fragment.account

import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class PostQualificationFragment__MemberInjector : MemberInjector<PostQualificationFragment> {
  override fun inject(target: PostQualificationFragment, scope: Scope) {
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
  }
}
