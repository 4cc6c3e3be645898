/*
 * Toothpick factory for HuGemiusBannerAdFactoryImpl that resolves a BillboardAdWrapperFactory from
 * the given scope; which implementation comes back depends on that scope's bindings.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import toothpick.Factory
import toothpick.Scope

class HuGemiusBannerAdFactoryImpl__Factory : Factory<HuGemiusBannerAdFactoryImpl> {

  override fun createInstance(scope: Scope): HuGemiusBannerAdFactoryImpl
      = HuGemiusBannerAdFactoryImpl(
    adWrapperFactory = getTargetScope(scope).getInstance(BillboardAdWrapperFactory::class.java) as BillboardAdWrapperFactory
  )

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

}
