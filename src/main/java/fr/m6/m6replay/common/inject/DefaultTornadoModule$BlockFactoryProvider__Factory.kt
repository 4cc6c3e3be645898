/*
 * Lets Toothpick build a BlockFactoryProvider in the requesting scope by resolving a
 * TemplateFactoryFactory, a SelectorFactoryFactory and a TemplateBinder from it. Every flag method
 * answers false, so this factory holds no instance itself.
 */
package fr.m6.m6replay.common.inject

import com.obnomex.component.layout.model.Item
import fr.m6.tornado.selector.factory.SelectorFactoryFactory
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactoryFactory

import toothpick.Factory
import toothpick.Scope

class `DefaultTornadoModule$BlockFactoryProvider__Factory` : Factory<DefaultTornadoModule.BlockFactoryProvider> {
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
  override fun createInstance(scope: Scope): DefaultTornadoModule.BlockFactoryProvider {
    val targetScope = getTargetScope(scope)
    // TemplateBinder is bound by raw class, hence the unchecked cast. The unnamed
    // TemplateFactoryFactory lookup reaches the default provider, not the overlay one.
    return DefaultTornadoModule.BlockFactoryProvider(targetScope.getInstance(TemplateFactoryFactory::class.java), targetScope.getInstance(SelectorFactoryFactory::class.java), targetScope.getInstance(TemplateBinder::class.java) as TemplateBinder<in Item>)
  }

}
