/*
 * Creates LegacySplashFragment instances for Toothpick: createInstance constructs the fragment,
 * then LegacySplashFragment__MemberInjector fills its injected fields from the scope.
 */
package fr.m6.m6replay.fragment

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unchecked_cast", "DEPRECATION")
class LegacySplashFragment__Factory : Factory<LegacySplashFragment> {
  private val memberInjector: MemberInjector<LegacySplashFragment> = LegacySplashFragment__MemberInjector()

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * With every annotation flag false and the target scope equal to the given one, each call
   * returns a new, unscoped fragment.
   */
  override fun createInstance(scope: Scope): LegacySplashFragment {
    val targetScope = getTargetScope(scope)
    val fragment = LegacySplashFragment()
    memberInjector.inject(fragment, targetScope)
    return fragment
  }

  override fun getTargetScope(scope: Scope) = scope
}
