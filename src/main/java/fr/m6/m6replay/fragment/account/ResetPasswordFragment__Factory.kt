/*
 * Supplies ResetPasswordFragment instances to Toothpick by constructing each one and injecting its
 * fields through ResetPasswordFragment__MemberInjector.
 */
package fr.m6.m6replay.fragment.account

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class ResetPasswordFragment__Factory : Factory<ResetPasswordFragment> {
  private val memberInjector: MemberInjector<ResetPasswordFragment> =
      ResetPasswordFragment__MemberInjector()

  override fun createInstance(scope: Scope): ResetPasswordFragment {
    val target = ResetPasswordFragment()
    // getTargetScope passes the scope through untouched, so injection draws on the caller's scope.
    memberInjector.inject(target, getTargetScope(scope))
    return target
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false: no singleton, releasable or scope annotation applies, so no instance is
   * kept between calls.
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
