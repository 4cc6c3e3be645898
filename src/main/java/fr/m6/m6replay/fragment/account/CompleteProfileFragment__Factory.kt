/*
 * Supplies CompleteProfileFragment instances to Toothpick, constructing each one directly and
 * injecting its fields through a CompleteProfileFragment__MemberInjector held for the factory's
 * lifetime.
 */
package fr.m6.m6replay.fragment.account

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class CompleteProfileFragment__Factory : Factory<CompleteProfileFragment> {
  private val memberInjector: MemberInjector<CompleteProfileFragment> =
      CompleteProfileFragment__MemberInjector()

  override fun createInstance(scope: Scope): CompleteProfileFragment {
    val target = CompleteProfileFragment()
    // Injection runs before the return, so the fragment never reaches the caller with its injected
    // fields unset.
    memberInjector.inject(target, getTargetScope(scope))
    return target
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation checks answer false, so Toothpick keeps no cached instance and each
   * request gets a new fragment.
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
