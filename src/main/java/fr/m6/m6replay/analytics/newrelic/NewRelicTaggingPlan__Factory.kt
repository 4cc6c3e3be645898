/*
 * Builds a NewRelicTaggingPlan for Toothpick by pulling seven dependencies out of the root scope
 * and passing them by position to its constructor. Two of them are plain Strings, told apart only
 * by their qualifier names. The flags below mark the binding as scoped and singleton, so Toothpick
 * keeps one instance in the target scope.
 */
package fr.m6.m6replay.analytics.newrelic

import android.content.Context

import com.obnomex.utils.time.StopWatch

import config.Config

import profilestore.ProfileStoreSupplier

import toothpick.Factory
import toothpick.Scope

import com.obnomex.utils.user.UserManager

class NewRelicTaggingPlan__Factory : Factory<NewRelicTaggingPlan> {
  /**
   * Every lookup and the cached instance live in the root scope, whichever child scope asked for
   * the plan.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope
  override fun createInstance(scope: Scope): NewRelicTaggingPlan {
    val targetScope: Scope = getTargetScope(scope)
    val insContext0 : Context = targetScope.getInstance(Context::class.java) as Context
    val insUserManager1 : UserManager = targetScope.getInstance(UserManager::class.java) as UserManager
    val insProfileStoreSupplier2 : ProfileStoreSupplier = targetScope.getInstance(ProfileStoreSupplier::class.java) as ProfileStoreSupplier
    val insConfig3 : Config = targetScope.getInstance(Config::class.java) as Config
    val insStopWatch4 : StopWatch = targetScope.getInstance(StopWatch::class.java) as StopWatch
    val insString5 : String = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String
    // Both Strings type-check in either position, so swapping these two qualifier names would
    // compile and quietly pass the wrong value.
    val insString6 : String = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.BedrockVersionName") as String
    return NewRelicTaggingPlan(insContext0, insUserManager1, insProfileStoreSupplier2, insConfig3, insStopWatch4, insString5, insString6)
  }
  override fun hasScopeAnnotation(): Boolean {
    return true
  }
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
