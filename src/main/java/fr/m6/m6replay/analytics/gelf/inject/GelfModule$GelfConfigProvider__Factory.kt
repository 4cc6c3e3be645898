/*
 * Toothpick factory for GelfModule.GelfConfigProvider that takes a Config, a customer-name String
 * and an AppManager from the given scope and constructs the provider. All annotation flags return
 * false, so no singleton or scoped instance is requested.
 */
package fr.m6.m6replay.analytics.gelf.inject

import config.Config
import fr.m6.m6replay.manager.AppManager
import toothpick.Factory
import toothpick.Scope

class `GelfModule$GelfConfigProvider__Factory` : Factory<GelfModule.GelfConfigProvider> {

  /**
   * The customer name is looked up as java.lang.String under the CustomerName annotation's fully
   * qualified name, then cast to kotlin.String for the constructor.
   */
  override fun createInstance(scope: Scope): GelfModule.GelfConfigProvider =
      getTargetScope(scope).let { targetScope -> (targetScope.getInstance(Config::class.java) as Config).let { param1 -> targetScope.getInstance(java.lang.String::class.java,"fr.m6.m6replay.common.inject.annotation.CustomerName").let { param2 -> param2 as kotlin.String}.let { param2 -> (targetScope.getInstance(AppManager::class.java) as AppManager).let { param3 -> GelfModule.GelfConfigProvider(param1,param2,param3) } } } }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false


}
