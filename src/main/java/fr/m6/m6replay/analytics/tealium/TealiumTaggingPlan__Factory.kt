/*
 * Builds a TealiumTaggingPlan for Toothpick from eleven dependencies resolved in the root scope,
 * and passes them to the constructor by position. Each lookup is keyed by type, plus a qualifier
 * name for the one String, so the local variable names play no part in what is fetched. The
 * annotation flags mark the binding as scoped and singleton, which keeps one instance in the
 * target scope.
 */
package fr.m6.m6replay.analytics.tealium

import android.app.Application

import config.Config

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import app.ui2.Togglable

import com.obnomex.plugin.installationid.domain.InstallationIdSupplier

import navigation.ValueSource

import fr.m6.m6replay.feature.platform.DeviceModelProvider

import com.obnomex.feature.player.domain.heartbeatv2.sessionid.SessionIdStore

import app.premium.subscription2.PremiumSubscriptionManager

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.user.UserManager2

class TealiumTaggingPlan__Factory : Factory<TealiumTaggingPlan> {
  /**
   * Lookups and the cached singleton always go to the root scope, even when a child scope requests
   * the plan.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope
  override fun createInstance(scope: Scope): TealiumTaggingPlan {
    val targetScope: Scope = getTargetScope(scope)
    val insApplication0 : Application = targetScope.getInstance(Application::class.java) as Application
    val insConfig1 : Config = targetScope.getInstance(Config::class.java) as Config
    // This String is told apart only by its qualifier name; it is the third constructor argument
    // and must stay between Config and ValueSource.
    val insString2 : String = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String
    // Fetched as whatever is bound to ValueSource; the variable name does not change the lookup.
    val insProfileStoreSupplier3 : ValueSource = targetScope.getInstance(ValueSource::class.java) as ValueSource
    val insInstallationIdSupplier4 : InstallationIdSupplier = targetScope.getInstance(InstallationIdSupplier::class.java) as InstallationIdSupplier
    val insDeviceConsentSupplier5 : DeviceConsentSupplier = targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
    val insUserManager6 : UserManager2 = targetScope.getInstance(UserManager2::class.java) as UserManager2
    val insSubscriptionWithStoreInfoRepository7 : PremiumSubscriptionManager = targetScope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager
    val insSessionIdSupplier8 : SessionIdStore = targetScope.getInstance(SessionIdStore::class.java) as SessionIdStore
    // Resolved by type alone, with no qualifier, so the plan gets whatever the root scope binds to
    // Togglable.
    val insFirstSessionManager9 : Togglable = targetScope.getInstance(Togglable::class.java) as Togglable
    val insDeviceModelProvider10 : DeviceModelProvider = targetScope.getInstance(DeviceModelProvider::class.java) as DeviceModelProvider
    // Arguments are positional and must follow the constructor's parameter order exactly.
    return TealiumTaggingPlan(insApplication0, insConfig1, insString2, insProfileStoreSupplier3, insInstallationIdSupplier4, insDeviceConsentSupplier5, insUserManager6, insSubscriptionWithStoreInfoRepository7, insSessionIdSupplier8, insFirstSessionManager9, insDeviceModelProvider10)
  }
  override fun hasScopeAnnotation(): Boolean {
    return true
  }
  /**
   * Together with the scope flag, this makes Toothpick create the plan once and then reuse it.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
