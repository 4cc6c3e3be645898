/*
 * Toothpick factory that creates CastDialogChild through its no-argument constructor, then fills
 * its injected members with the member injector, in the same scope it was given. Every annotation
 * query returns false, so instances are neither singletons nor releasable.
 */
package com.obnomex.feature.cast.presentation.dialog

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class CastDialogChild__Factory : Factory<CastDialogChild> {
  private val memberInjector: MemberInjector<CastDialogChild>

  init {
    memberInjector = CastDialogChild__MemberInjector()
  }

  /**
   * The member injector runs after construction, so castController is set before the instance is
   * returned.
   */
  override fun createInstance(scope: Scope): CastDialogChild {
    val targetScope: Scope = getTargetScope(scope)
    val castDialogChild = CastDialogChild()
    memberInjector.inject(castDialogChild, targetScope)
    return castDialogChild
  }

  /**
   * The scope is returned unchanged, so no scope annotation moves the binding.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
