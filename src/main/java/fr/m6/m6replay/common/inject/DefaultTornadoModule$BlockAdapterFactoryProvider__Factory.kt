/*
 * Lets Toothpick build a BlockAdapterFactoryProvider by fetching its four constructor arguments
 * from the scope that asks for it. Every flag method answers false and getTargetScope returns its
 * input, so nothing is cached here. Any reuse comes from the module's providesSingletonInScope
 * binding.
 */
package fr.m6.m6replay.common.inject

import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import app.blocks2.BlockBinder
import app.blocks.BlockFactory
import fr.m6.tornado.template.binder.TemplateBinder
import fr.m6.tornado.template.factory.TemplateFactoryFactory

import toothpick.Factory
import toothpick.Scope

class `DefaultTornadoModule$BlockAdapterFactoryProvider__Factory` : Factory<DefaultTornadoModule.BlockAdapterFactoryProvider> {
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
  override fun createInstance(scope: Scope): DefaultTornadoModule.BlockAdapterFactoryProvider {
    val targetScope = getTargetScope(scope)
    // The module binds these types by raw class, so getInstance returns raw types and the casts
    // restore the generics. The lookups carry no name, so the default BlockFactory and
    // TemplateFactoryFactory are used, not the OverlayFactory ones.
    return DefaultTornadoModule.BlockAdapterFactoryProvider(targetScope.getInstance(BlockFactory::class.java) as BlockFactory<Item>, targetScope.getInstance(BlockBinder::class.java) as BlockBinder<Block, Item>, targetScope.getInstance(TemplateFactoryFactory::class.java), targetScope.getInstance(TemplateBinder::class.java) as TemplateBinder<in Item>)
  }

}
