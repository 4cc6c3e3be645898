/*
 * Toothpick factory for HuFullScreenAdFactoryImpl; it needs nothing from the scope, builds the
 * object with its empty constructor and reports no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import toothpick.Factory
import toothpick.Scope

class HuFullScreenAdFactoryImpl__Factory : Factory<HuFullScreenAdFactoryImpl> {

  override fun createInstance(scope: Scope): HuFullScreenAdFactoryImpl
      = HuFullScreenAdFactoryImpl()

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

}
