/*
 * Creates ConfigMonetizationModelProvider for Toothpick by resolving Config from the scope it is
 * given. All binding flags are false, so no singleton, scope or releasable behaviour is declared.
 */
package fr.m6.m6replay.component.monetization

import config.Config
import toothpick.Factory
import toothpick.Scope

class ConfigMonetizationModelProvider__Factory : Factory<ConfigMonetizationModelProvider> {
  override fun createInstance(scope: Scope): ConfigMonetizationModelProvider {
    // The scope returned by getTargetScope is the incoming one, so Config must be resolvable
    // there.
    val config = getTargetScope(scope).getInstance(Config::class.java) as Config
    return ConfigMonetizationModelProvider(
      config
    )
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
