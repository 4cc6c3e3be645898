/*
 * Builds GigyaUpdateProfileRepository for Toothpick by resolving its three dependencies, the
 * AccountRepository (GigyaManager), Config and EmailValidationTaggingPlan, from the given scope.
 * It then passes them to the constructor in declaration order.
 */
package com.obnomex.plugin.gigya.profile

import config.Config
import account2.AccountRepository as GigyaManager
import tagging.EmailValidationTaggingPlan
import toothpick.Factory
import toothpick.Scope

class GigyaUpdateProfileRepository__Factory : Factory<com.obnomex.plugin.gigya.profile.GigyaUpdateProfileRepository> {
  
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): com.obnomex.plugin.gigya.profile.GigyaUpdateProfileRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    val param2 = targetScope.getInstance(Config::class.java) as Config
    val param3 = targetScope.getInstance(EmailValidationTaggingPlan::class.java) as EmailValidationTaggingPlan
    // Argument order must match the constructor: manager, then config, then tagging plan.
    return GigyaUpdateProfileRepository(param1, param2, param3)
  }
  
  /**
   * The given scope is used directly, and every flag below is false.
   */
  override fun getTargetScope(scope: Scope) = scope
  
  override fun hasProvidesSingletonAnnotation() = false
  
  override fun hasScopeAnnotation() = false
  
  override fun hasProvidesReleasableAnnotation() = false
  
  override fun hasSingletonAnnotation() = false
  
  override fun hasReleasableAnnotation() = false
}
