/*
 * Toothpick factory for DefaultDeviceConsentUpdatedPreferencesRepository that resolves Context and
 * DispatcherProvider from the given scope, in constructor order. Every annotation flag is false,
 * so each resolution may create a new repository. All of them still use the same store, because
 * the top-level preferencesDataStore delegate keeps a single DataStore instance.
 */
package com.obnomex.feature.consent.device.data

import android.content.Context
import com.obnomex.utils.coroutines.DispatcherProvider
import toothpick.Factory
import toothpick.Scope

class DefaultDeviceConsentUpdatedPreferencesRepository__Factory : Factory<DefaultDeviceConsentUpdatedPreferencesRepository> {
  override fun createInstance(scope: Scope): DefaultDeviceConsentUpdatedPreferencesRepository {
    val targetScope = getTargetScope(scope)
    return DefaultDeviceConsentUpdatedPreferencesRepository(targetScope.getInstance(Context::class.java), targetScope.getInstance(DispatcherProvider::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
