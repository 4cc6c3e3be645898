/*
 * Lets Toothpick build an OverlayBlockFactoryProvider from the requesting scope. Every flag method
 * answers false, so caching rests on the module's providesSingletonInScope binding.
 */
package fr.m6.m6replay.common.inject

import com.obnomex.component.layout.model.Item
import fr.m6.tornado.selector.factory.SelectorFactoryFactory
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactoryFactory

import toothpick.Factory
import toothpick.Scope

class `DefaultTornadoModule$OverlayBlockFactoryProvider__Factory` : Factory<DefaultTornadoModule.OverlayBlockFactoryProvider> {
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

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): DefaultTornadoModule.OverlayBlockFactoryProvider {
    val targetScope = getTargetScope(scope)
    // This string must equal the qualified name of the OverlayFactory qualifier that the module
    // passes to withName, so that the overlay TemplateFactoryFactory is found. Renaming or moving
    // that annotation means changing this string too. TemplateBinder is cast because it is bound
    // by raw class.
    return DefaultTornadoModule.OverlayBlockFactoryProvider(targetScope.getInstance(TemplateFactoryFactory::class.java, "fr.m6.m6replay.feature.layout.configuration.OverlayFactory"), targetScope.getInstance(SelectorFactoryFactory::class.java), targetScope.getInstance(TemplateBinder::class.java) as TemplateBinder<in Item>)
  }

}
