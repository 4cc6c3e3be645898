/*
 * Toothpick factory that creates the activity directly and fills its injected fields through the
 * member injector. A new activity is built for each request, since no scope or singleton flag is
 * set.
 */
package com.obnomex.plugin.consent.dummy.mobile

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DummyConsentActivity__Factory : Factory<DummyConsentActivity> {
  private val memberInjector: MemberInjector<DummyConsentActivity> = DummyConsentActivity__MemberInjector()

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): DummyConsentActivity {
    val targetScope = getTargetScope(scope)
    val activity = DummyConsentActivity()
    // Field injection runs only after construction, so the lateinit fields are unset until this
    // returns.
    memberInjector.inject(activity, targetScope)
    return activity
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
