/*
 * Toothpick factory that builds AdvertisingIdHeadersStrategy with the advertising id reader
 * resolved from the given scope.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import advertising.AdvertisingIdReader as AdvertisingIdSupplier
import toothpick.Factory
import toothpick.Scope

class AdvertisingIdHeadersStrategy__Factory : Factory<AdvertisingIdHeadersStrategy> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The reader is looked up under its imported alias type, which is the same class.
   */
  public override fun createInstance(scope: Scope): AdvertisingIdHeadersStrategy =
      getTargetScope(scope).run {
    AdvertisingIdHeadersStrategy(advertisingIdSupplier =
        getInstance(AdvertisingIdSupplier::class.java))
  }

  /**
   * Every flag is false, so each request reaching this factory constructs a fresh, unscoped
   * strategy.
   */
  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
