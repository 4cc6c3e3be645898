/*
 * Lets Toothpick create an OverlayTemplateFactoryFactoryProvider. Its constructor takes no
 * arguments, so createInstance never reads the scope. With every flag false and no scope modifier
 * on its module binding, a new provider is made for each request.
 */
package fr.m6.m6replay.common.inject

import toothpick.Factory
import toothpick.Scope

class `DefaultTornadoModule$OverlayTemplateFactoryFactoryProvider__Factory` : Factory<DefaultTornadoModule.OverlayTemplateFactoryFactoryProvider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): DefaultTornadoModule.OverlayTemplateFactoryFactoryProvider {
    return DefaultTornadoModule.OverlayTemplateFactoryFactoryProvider()
  }

}
