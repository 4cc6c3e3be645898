/*
 * Produces PostQualificationFragment instances for Toothpick: each call to createInstance
 * constructs a new fragment, injects it through PostQualificationFragment__MemberInjector using
 * the caller's scope, then returns it.
 */
package fr.m6.m6replay.fragment.account

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class PostQualificationFragment__Factory : Factory<PostQualificationFragment> {
  private val memberInjector: MemberInjector<PostQualificationFragment> =
      PostQualificationFragment__MemberInjector()

  override fun createInstance(scope: Scope): PostQualificationFragment {
    val target = PostQualificationFragment()
    // getTargetScope returns its argument, so the injected GigyaManager comes from the same scope
    // that was passed to createInstance.
    memberInjector.inject(target, getTargetScope(scope))
    return target
  }

  override fun getTargetScope(scope: Scope): Scope {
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
