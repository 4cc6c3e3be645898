/*
 * Makes LoginFragment instances for Toothpick by constructing one and passing it, with the scope
 * from getTargetScope, to LoginFragment__MemberInjector.
 */
package fr.m6.m6replay.fragment.account

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class LoginFragment__Factory : Factory<LoginFragment> {
  /**
   * One injector instance is created with the factory and reused for every createInstance call.
   */
  private val memberInjector: MemberInjector<LoginFragment> = LoginFragment__MemberInjector()

  override fun createInstance(scope: Scope): LoginFragment {
    val target = LoginFragment()
    memberInjector.inject(target, getTargetScope(scope))
    return target
  }

  override fun getTargetScope(scope: Scope): Scope {
    // The target scope is the requesting scope itself; no narrower or parent scope is chosen.
    return scope
  }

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
