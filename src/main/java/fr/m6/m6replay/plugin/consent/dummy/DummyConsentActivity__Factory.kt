/*
 * Toothpick factory that builds the consent activity and fills its fields through the member
 * injector, in the scope it is given. Every annotation flag is false, so instances are neither
 * scoped nor kept as singletons.
 */
package fr.m6.m6replay.plugin.consent.dummy

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DummyConsentActivity__Factory : Factory<DummyConsentActivity> {

  /**
   * One injector is created per factory and reused for every activity it builds.
   */
  private val memberInjector: MemberInjector<DummyConsentActivity> = DummyConsentActivity__MemberInjector()

  override fun createInstance(scope: Scope): DummyConsentActivity {
    val scope = getTargetScope(scope)
    val activity = DummyConsentActivity()
    memberInjector.inject(activity, scope)
    return activity
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
