/*
 * Lets Toothpick create TornadoModule.TemplateFactoryFactoryProvider, which needs nothing from the
 * scope; all annotation flags answer false.
 */
package hu.welnovik.android.rtlmost.inject

import toothpick.Factory
import toothpick.Scope

class `TornadoModule$TemplateFactoryFactoryProvider__Factory` : Factory<TornadoModule.TemplateFactoryFactoryProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): TornadoModule.TemplateFactoryFactoryProvider {
    // The binding for the unnamed locator adds no singleton marker, so nothing caches what this
    // provider builds.
    return TornadoModule.TemplateFactoryFactoryProvider()
  }

}
