/*
 * Toothpick factory that builds ProfileExpirationLifecycleObserver by pulling each of its six
 * constructor dependencies from the scope it is asked from. Every scope and singleton flag is
 * false, and the target scope is the one given, so each request yields a new, unscoped observer.
 */
package com.obnomex.shared.common.feature.profiles

import android.content.Context
import config.Config
import fr.m6.m6replay.deeplink.DeepLinkCreator
import profilestore.ProfileStoreSupplier
import fr.m6.m6replay.deeplink.UriLauncher
import app.timing.TimestampSource as ElapsedRealtime
import toothpick.Factory
import toothpick.Scope

class ProfileExpirationLifecycleObserver__Factory : Factory<com.obnomex.shared.common.feature.profiles.ProfileExpirationLifecycleObserver> {

  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.profiles.ProfileExpirationLifecycleObserver {
    val targetScope = getTargetScope(scope)
    // Lookups follow the constructor's parameter order, so reordering those parameters means
    // reordering these calls.
    val component0 = targetScope.getInstance(Context::class.java)
    val component1 = targetScope.getInstance(Config::class.java)
    val component2 = targetScope.getInstance(ProfileStoreSupplier::class.java)
    val component3 = targetScope.getInstance(DeepLinkCreator::class.java)
    // The alias resolves the binding registered for TimestampSource.
    val component4 = targetScope.getInstance(ElapsedRealtime::class.java)
    val component5 = targetScope.getInstance(UriLauncher::class.java)

    return ProfileExpirationLifecycleObserver(component0, component1, component2, component3, component4, component5)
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
