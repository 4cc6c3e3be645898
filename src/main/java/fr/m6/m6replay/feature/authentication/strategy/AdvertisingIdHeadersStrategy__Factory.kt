/*
 * Builds AdvertisingIdHeadersStrategy for Toothpick by resolving its single AdvertisingIdReader
 * from the scope it is given. Every has...Annotation method returns false, so the injector treats
 * the strategy as neither scoped nor singleton, and each createInstance call returns a new
 * instance.
 */
package fr.m6.m6replay.feature.authentication.strategy

import advertising.AdvertisingIdReader
import toothpick.Factory
import toothpick.Scope

class AdvertisingIdHeadersStrategy__Factory : Factory<AdvertisingIdHeadersStrategy> {
  override fun createInstance(scope: Scope): AdvertisingIdHeadersStrategy {
    var param0: AdvertisingIdReader?
    val targetScope = getTargetScope(scope)
    // A null lookup result fails this non-null cast and throws instead of building the strategy.
    param0 = targetScope.getInstance(AdvertisingIdReader::class.java) as AdvertisingIdReader
    return AdvertisingIdHeadersStrategy(param0)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
