/*
 * Creates ClipsHistoryFragment instances for Toothpick: createInstance builds the fragment with
 * its no-argument constructor, then has ClipsHistoryFragment__MemberInjector fill its injected
 * fields from the scope.
 */
package fr.m6.m6replay.fragment

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unchecked_cast", "DEPRECATION")
class ClipsHistoryFragment__Factory : Factory<ClipsHistoryFragment> {
  private val memberInjector: MemberInjector<ClipsHistoryFragment> = ClipsHistoryFragment__MemberInjector()

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * Every annotation flag above is false and getTargetScope returns the given scope, so each call
   * yields a new, unscoped fragment.
   */
  override fun createInstance(scope: Scope): ClipsHistoryFragment {
    val targetScope = getTargetScope(scope)
    val fragment = ClipsHistoryFragment()
    memberInjector.inject(fragment, targetScope)
    return fragment
  }

  override fun getTargetScope(scope: Scope) = scope
}
