/*
 * Toothpick factory that builds a DeviceConsentEntryActivity with its no-argument constructor and
 * fills its injected field through DeviceConsentEntryActivity__MemberInjector, using the scope it
 * is given unchanged.
 */
package fr.m6.m6replay.feature.consent.presentation.view

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DeviceConsentEntryActivity__Factory : Factory<DeviceConsentEntryActivity> {

  private val memberInjector: MemberInjector<DeviceConsentEntryActivity> = DeviceConsentEntryActivity__MemberInjector()

  override fun createInstance(scope: Scope): DeviceConsentEntryActivity {
    var targetScope = getTargetScope(scope);
    
    
    val activity = DeviceConsentEntryActivity()
    memberInjector.inject(activity, targetScope)
    return activity
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }


  /**
   * Each annotation query returns false: the activity is declared neither scoped, singleton nor
   * releasable.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

}
