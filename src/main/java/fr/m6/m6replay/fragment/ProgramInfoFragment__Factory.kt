/*
 * Creates ProgramInfoFragment instances for Toothpick: createInstance constructs the fragment and
 * lets ProgramInfoFragment__MemberInjector fill its fields from the scope. Since every annotation
 * flag is false and getTargetScope returns its argument, no instance is scoped or shared.
 */
package fr.m6.m6replay.fragment

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unchecked_cast", "DEPRECATION")
class ProgramInfoFragment__Factory : Factory<ProgramInfoFragment> {
  private val memberInjector: MemberInjector<ProgramInfoFragment> = ProgramInfoFragment__MemberInjector()

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): ProgramInfoFragment {
    val targetScope = getTargetScope(scope)
    val fragment = ProgramInfoFragment()
    memberInjector.inject(fragment, targetScope)
    return fragment
  }

  override fun getTargetScope(scope: Scope) = scope
}
