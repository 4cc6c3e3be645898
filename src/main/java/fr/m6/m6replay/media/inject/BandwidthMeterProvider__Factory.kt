/*
 * Lets Toothpick build BandwidthMeterProvider by resolving its one Context dependency from the
 * passed scope. The scope is used as is, and all flags return false, so the provider is neither
 * scoped nor cached.
 */
package fr.m6.m6replay.media.inject

import toothpick.Factory
import toothpick.Scope

class BandwidthMeterProvider__Factory : Factory<BandwidthMeterProvider> {
  override fun createInstance(scope: Scope): BandwidthMeterProvider {
    val scope = getTargetScope(scope)
    return BandwidthMeterProvider(
      context = (scope.getInstance(android.content.Context::class.java) as android.content.Context)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
