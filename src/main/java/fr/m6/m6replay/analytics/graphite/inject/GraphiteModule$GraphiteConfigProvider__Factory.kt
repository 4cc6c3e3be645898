/*
 * Toothpick factory for the provider class nested in GraphiteModule. It resolves the config, the
 * customer name and the app manager from the scope and passes them to the provider's constructor
 * in that order.
 */
package fr.m6.m6replay.analytics.graphite.inject

import config.Config
import fr.m6.m6replay.manager.AppManager
import toothpick.Factory
import toothpick.Scope

class `GraphiteModule$GraphiteConfigProvider__Factory` : Factory<GraphiteModule.GraphiteConfigProvider> {
  override fun createInstance(scope: Scope): GraphiteModule.GraphiteConfigProvider {
    val targetScope = getTargetScope(scope)
    val param1: Config = targetScope.getInstance(Config::class.java)!!
    // The String is looked up under a name equal to the CustomerName annotation's fully qualified
    // class name. That text must match the qualifier exactly, or the named binding is not found.
    val param2: String = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerName")!!
    val param3: AppManager = targetScope.getInstance(AppManager::class.java)!!
    return GraphiteModule.GraphiteConfigProvider(param1, param2, param3)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
