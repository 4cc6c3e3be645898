package fr.m6.m6replay.analytics.tealium

import android.app.Application

import config.Config

import consent.DeviceConsentSupplier

import helper.FirstSessionManager

import installationid.InstallationIdSupplier

import navigation.ProfileStoreSupplier

import fr.m6.m6replay.feature.platform.DeviceModelProvider

import session.SessionIdSupplier

import subscription.SubscriptionWithStoreInfoRepository

import toothpick.Factory
import toothpick.Scope

import user.UserManager

/**
 * Resolves everything from the root scope whatever scope asks, so each dependency below must be
 * bound there, not in a child scope.
 */
class TealiumTaggingPlan__Factory : Factory<TealiumTaggingPlan> {
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope
  override fun createInstance(scope: Scope): TealiumTaggingPlan {
    val targetScope: Scope = getTargetScope(scope)
    val insApplication0 : Application = targetScope.getInstance(Application::class.java) as Application
    val insConfig1 : Config = targetScope.getInstance(Config::class.java) as Config
    // This String is told apart only by its qualifier name; it is the third constructor argument
    // and must stay between Config and ProfileStoreSupplier.
    val insString2 : String = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String
    val insProfileStoreSupplier3 : ProfileStoreSupplier = targetScope.getInstance(ProfileStoreSupplier::class.java) as ProfileStoreSupplier
    val insInstallationIdSupplier4 : InstallationIdSupplier = targetScope.getInstance(InstallationIdSupplier::class.java) as InstallationIdSupplier
    val insDeviceConsentSupplier5 : DeviceConsentSupplier = targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
    val insUserManager6 : UserManager = targetScope.getInstance(UserManager::class.java) as UserManager
    val insSubscriptionWithStoreInfoRepository7 : SubscriptionWithStoreInfoRepository = targetScope.getInstance(SubscriptionWithStoreInfoRepository::class.java) as SubscriptionWithStoreInfoRepository
    val insSessionIdSupplier8 : SessionIdSupplier = targetScope.getInstance(SessionIdSupplier::class.java) as SessionIdSupplier
    val insFirstSessionManager9 : FirstSessionManager = targetScope.getInstance(FirstSessionManager::class.java) as FirstSessionManager
    val insDeviceModelProvider10 : DeviceModelProvider = targetScope.getInstance(DeviceModelProvider::class.java) as DeviceModelProvider
    // Arguments are passed by position, so any change to the constructor's parameter order must be
    // mirrored here.
    return TealiumTaggingPlan(insApplication0, insConfig1, insString2, insProfileStoreSupplier3, insInstallationIdSupplier4, insDeviceConsentSupplier5, insUserManager6, insSubscriptionWithStoreInfoRepository7, insSessionIdSupplier8, insFirstSessionManager9, insDeviceModelProvider10)
  }
  override fun hasScopeAnnotation(): Boolean {
    return true
  }
  /**
   * With the scope flag, the root scope keeps the first instance and returns it on later lookups.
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
