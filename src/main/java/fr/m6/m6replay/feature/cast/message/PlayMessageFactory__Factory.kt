/*
 * Toothpick factory in which each createInstance call builds a new PlayMessageFactory by resolving
 * all ten constructor arguments from the scope it is given. Every annotation flag reports false,
 * so the class is neither scoped nor singleton.
 */
package fr.m6.m6replay.feature.cast.message

import android.content.Context
import navigation.NavigationContextSupplier
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import config.Config
import account2.AccountRepository
import app.premium.subscription2.PremiumSubscriptionManager
import fr.m6.m6replay.feature.track.preferred.TrackPreferences
import fr.m6.m6replay.manager.AppManager
import form.navigation.FormStateSource as TcStringSupplier
import toothpick.Factory
import toothpick.Scope

class PlayMessageFactory__Factory : Factory<PlayMessageFactory> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): PlayMessageFactory {
    val targetScope = getTargetScope(scope)
    return PlayMessageFactory(
      targetScope.getInstance(Context::class.java),
      targetScope.getInstance(AccountRepository::class.java),
      targetScope.getInstance(DeviceConsentSupplier::class.java),
      targetScope.getInstance(Config::class.java),
      targetScope.getInstance(AppManager::class.java),
      targetScope.getInstance(PremiumSubscriptionManager::class.java),
      targetScope.getInstance(TrackPreferences::class.java),
      targetScope.getInstance(NavigationContextSupplier::class.java),
      targetScope.getInstance(TcStringSupplier::class.java),
      targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName")
    )
  }

  /**
   * Returns the requesting scope itself, not the root, so each dependency is resolved with the
   * bindings visible from the scope that asked for the instance.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
}
