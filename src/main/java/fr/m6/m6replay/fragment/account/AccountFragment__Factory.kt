/*
 * Creates AccountFragment objects for Toothpick: createInstance builds one with its no-argument
 * constructor and has AccountFragment__MemberInjector fill its fields before returning it.
 */
package fr.m6.m6replay.fragment.account

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class AccountFragment__Factory : Factory<AccountFragment> {
  private val memberInjector: MemberInjector<AccountFragment> =
      AccountFragment__MemberInjector()

  override fun createInstance(scope: Scope): AccountFragment {
    val target = AccountFragment()
    memberInjector.inject(target, getTargetScope(scope))
    return target
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Returns the caller's scope unchanged, so dependencies come from whatever scope asked for the
    // fragment.
    return scope
  }

  /**
   * Every flag here is false, so no scope or singleton rule applies to the fragment.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
