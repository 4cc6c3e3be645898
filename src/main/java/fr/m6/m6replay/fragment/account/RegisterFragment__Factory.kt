/*
 * Creates RegisterFragment instances for Toothpick; createInstance constructs the fragment, then
 * RegisterFragment__MemberInjector fills all of its injected fields from the scope chosen by
 * getTargetScope, which is the caller's own.
 */
package fr.m6.m6replay.fragment.account

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class RegisterFragment__Factory : Factory<RegisterFragment> {
  private val memberInjector: MemberInjector<RegisterFragment> =
      RegisterFragment__MemberInjector()

  override fun createInstance(scope: Scope): RegisterFragment {
    val target = RegisterFragment()
    memberInjector.inject(target, getTargetScope(scope))
    return target
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, Toothpick neither caches nor scopes the result.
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
