/*
 * Toothpick factory for HuGemiusParallaxAdFactoryImpl: it asks the given scope for a
 * ParallaxAdWrapperFactory and passes it to the constructor, reporting no scope, singleton or
 * releasable annotation.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory
import toothpick.Factory
import toothpick.Scope

class HuGemiusParallaxAdFactoryImpl__Factory : Factory<HuGemiusParallaxAdFactoryImpl> {

  override fun createInstance(scope: Scope): HuGemiusParallaxAdFactoryImpl
      = HuGemiusParallaxAdFactoryImpl(
    adWrapperFactory = getTargetScope(scope).getInstance(ParallaxAdWrapperFactory::class.java) as ParallaxAdWrapperFactory
  )

  /**
   * Returns the incoming scope, so the wrapper factory comes from whichever scope requested this
   * class.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

}
