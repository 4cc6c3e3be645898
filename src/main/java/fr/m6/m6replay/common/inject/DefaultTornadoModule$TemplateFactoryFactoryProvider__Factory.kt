/*
 * Lets Toothpick create a TemplateFactoryFactoryProvider without reading the scope, since the
 * provider needs no arguments. With every flag false and no scope modifier on its module binding,
 * a new provider is made for each request.
 */
package fr.m6.m6replay.common.inject

import toothpick.Factory
import toothpick.Scope

class `DefaultTornadoModule$TemplateFactoryFactoryProvider__Factory` : Factory<DefaultTornadoModule.TemplateFactoryFactoryProvider> {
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

  override fun createInstance(scope: Scope): DefaultTornadoModule.TemplateFactoryFactoryProvider {
    return DefaultTornadoModule.TemplateFactoryFactoryProvider()
  }

}
