/*
 * Builds MainActivity instances for Toothpick: createInstance constructs the activity, then
 * MainActivity__MemberInjector fills its fields from the scope, which getTargetScope passes
 * through unchanged.
 */
package fr.m6.m6replay.activity

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class MainActivity__Factory() : Factory<MainActivity> {
  private val memberInjector: MemberInjector<MainActivity> = MainActivity__MemberInjector()

  /**
   * All annotation flags answer false, so no scope or singleton is declared.
   */
  override fun hasScopeAnnotation(): Boolean  = false

  override fun hasSingletonAnnotation(): Boolean  = false

  override fun hasProvidesSingletonAnnotation(): Boolean  = false

  override fun hasProvidesReleasableAnnotation(): Boolean  = false

  override fun hasReleasableAnnotation(): Boolean  = false

  override fun createInstance(scope: Scope): MainActivity  {
    val targetScope = getTargetScope(scope)
    val mainActivity = MainActivity()
    memberInjector.inject(mainActivity, targetScope)
    return mainActivity
  }

  override fun  getTargetScope(scope: Scope): Scope  {
    return scope
  }
}
