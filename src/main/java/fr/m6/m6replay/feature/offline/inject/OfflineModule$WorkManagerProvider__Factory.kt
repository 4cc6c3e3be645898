/*
 * Toothpick factory that builds OfflineModule.WorkManagerProvider from the Context in the scope it
 * is given.
 */
package fr.m6.m6replay.feature.offline.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `OfflineModule$WorkManagerProvider__Factory` : Factory<OfflineModule.WorkManagerProvider> {
  override fun createInstance(scope: Scope): OfflineModule.WorkManagerProvider {
    val targetScope = getTargetScope(scope)
    return OfflineModule.WorkManagerProvider(
          targetScope.getInstance(Context::class.java)
        )
  }

  /**
   * No flag is set, so each request gets a new provider. The providesSingleton() binding in
   * OfflineModule keeps the WorkManager it returns.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
