/*
 * Lets Toothpick create TornadoModule.SelectorFactoryFactoryProvider; with no dependencies,
 * createInstance ignores the scope, and every annotation flag answers false.
 */
package hu.welnovik.android.rtlmost.inject

import toothpick.Factory
import toothpick.Scope

class `TornadoModule$SelectorFactoryFactoryProvider__Factory` : Factory<TornadoModule.SelectorFactoryFactoryProvider> {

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

  override fun createInstance(scope: Scope): TornadoModule.SelectorFactoryFactoryProvider {
    // Caching of the registry this provider builds comes from providesSingleton on the module's
    // binding.
    return TornadoModule.SelectorFactoryFactoryProvider()
  }

}
