/*
 * Toothpick factory that builds FirebaseTaggingPlan through its no-argument constructor, ignoring
 * the scope because nothing needs resolving. All annotation flags are false, so each request
 * yields a fresh instance.
 */
package com.obnomex.plugin.google.firebase

import toothpick.Factory
import toothpick.Scope

class FirebaseTaggingPlan__Factory : Factory<FirebaseTaggingPlan> {

  override fun createInstance(scope: Scope): FirebaseTaggingPlan {
    return FirebaseTaggingPlan()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
