/*
 * Creates ProgramFragment instances for Toothpick: each createInstance call constructs a new
 * fragment and passes it to ProgramFragment__MemberInjector for field injection. All annotation
 * flags are false and getTargetScope returns the given scope unchanged.
 */
package fr.m6.m6replay.fragment

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unchecked_cast", "DEPRECATION")
class ProgramFragment__Factory : Factory<ProgramFragment> {
  private val memberInjector: MemberInjector<ProgramFragment> = ProgramFragment__MemberInjector()

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): ProgramFragment {
    val targetScope = getTargetScope(scope)
    val fragment = ProgramFragment()
    memberInjector.inject(fragment, targetScope)
    return fragment
  }

  override fun getTargetScope(scope: Scope) = scope
}
