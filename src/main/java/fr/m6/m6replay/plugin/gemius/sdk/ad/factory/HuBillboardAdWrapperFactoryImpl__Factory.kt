/*
 * Toothpick factory for HuBillboardAdWrapperFactoryImpl; the class has a no-argument constructor,
 * so createInstance calls it directly without reading the scope, and all annotation queries answer
 * false.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import toothpick.Factory
import toothpick.Scope

class HuBillboardAdWrapperFactoryImpl__Factory : Factory<HuBillboardAdWrapperFactoryImpl> {

  override fun createInstance(scope: Scope): HuBillboardAdWrapperFactoryImpl
      = HuBillboardAdWrapperFactoryImpl()

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

}
