/*
 * Toothpick factory that builds FormModule.ProfileFeatureConfigProvider from the Config instance,
 * imported as ConsentSettings, found in the given scope. No scope, singleton or releasable
 * annotation is reported, and the target scope is the given scope, so each createInstance call
 * constructs a new provider.
 */
package fr.m6.m6replay.feature.fields

import config.Config as ConsentSettings

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class `FormModule$ProfileFeatureConfigProvider__Factory` : Factory<FormModule.ProfileFeatureConfigProvider> {

  override fun createInstance(scope: Scope): FormModule.ProfileFeatureConfigProvider {
    val targetScope = getTargetScope(scope)
    val param_config = targetScope.getInstance(ConsentSettings::class.java)
    return FormModule.ProfileFeatureConfigProvider(
      param_config
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
