/*
 * Toothpick factory that builds OfflineModule.DownloadApiProvider from the Context and from the
 * EventLogger, which is imported under the alias DownloadDatabaseTaggingPlan.
 */
package fr.m6.m6replay.feature.offline.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope
import app.tracking2.EventLogger as DownloadDatabaseTaggingPlan

class `OfflineModule$DownloadApiProvider__Factory` : Factory<OfflineModule.DownloadApiProvider> {
  override fun createInstance(scope: Scope): OfflineModule.DownloadApiProvider {
    val targetScope = getTargetScope(scope)
    return OfflineModule.DownloadApiProvider(
          targetScope.getInstance(Context::class.java),
          targetScope.getInstance(DownloadDatabaseTaggingPlan::class.java)
        )
  }

  /**
   * Every flag is false, so the provider itself is not cached. The providesSingleton() binding in
   * OfflineModule is what keeps the DAO it provides as one instance.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
