/*
 * Builds OneTrustConsentActivity instances for toothpick. createInstance calls the no-argument
 * constructor, then has the member injector fill the activity's fields from the same scope. The
 * factory reports no scope, singleton or releasable annotations.
 */
package com.obnomex.plugin.consent.onetrust.common.presentation

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class OneTrustConsentActivity__Factory : Factory<OneTrustConsentActivity> {
  private val memberInjector: MemberInjector<OneTrustConsentActivity> = OneTrustConsentActivity__MemberInjector()
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun createInstance(scope: Scope): OneTrustConsentActivity {
    val targetScope = getTargetScope(scope)
    val activity = OneTrustConsentActivity()
    // Injection runs only after construction, so oneTrustSdk is still unset inside the constructor
    // and property initializers.
    memberInjector.inject(activity, targetScope)
    return activity
  }
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
