/*
 * Makes SocialLinkAccountFragment instances for Toothpick: the fragment is built with its
 * no-argument constructor and then filled by SocialLinkAccountFragment__MemberInjector using the
 * scope from getTargetScope.
 */
package fr.m6.m6replay.fragment.account

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SocialLinkAccountFragment__Factory : Factory<SocialLinkAccountFragment> {
  /**
   * The factory owns one injector and reuses it on every call.
   */
  private val memberInjector: MemberInjector<SocialLinkAccountFragment> =
      SocialLinkAccountFragment__MemberInjector()

  override fun createInstance(scope: Scope): SocialLinkAccountFragment {
    val target = SocialLinkAccountFragment()
    memberInjector.inject(target, getTargetScope(scope))
    return target
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each annotation check returns false, so a fresh fragment is made per request.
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
