/*
 * Builds DeepLinkActivity instances for Toothpick: createInstance constructs the activity and
 * hands it to DeepLinkActivity__MemberInjector to set its injected field, using the scope that
 * getTargetScope returns unchanged.
 */
package fr.m6.m6replay.activity

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DeepLinkActivity__Factory() : Factory<DeepLinkActivity> {
  private val memberInjector: MemberInjector<DeepLinkActivity> = DeepLinkActivity__MemberInjector()

  /**
   * These five flags all answer false, declaring no scope, singleton or releasable annotation.
   */
  override fun hasScopeAnnotation(): Boolean  = false

  override fun hasSingletonAnnotation(): Boolean  = false

  override fun hasProvidesSingletonAnnotation(): Boolean  = false

  override fun hasProvidesReleasableAnnotation(): Boolean  = false

  override fun hasReleasableAnnotation(): Boolean  = false

  override fun createInstance(scope: Scope): DeepLinkActivity  {
    val targetScope = getTargetScope(scope)
    val deepLinkActivity = DeepLinkActivity()
    memberInjector.inject(deepLinkActivity, targetScope)
    return deepLinkActivity
  }

  override fun  getTargetScope(scope: Scope): Scope  {
    return scope
  }
}
