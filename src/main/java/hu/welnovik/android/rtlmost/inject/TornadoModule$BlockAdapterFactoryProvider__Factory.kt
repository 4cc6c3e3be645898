/*
 * Builds TornadoModule.BlockAdapterFactoryProvider for Toothpick: createInstance takes the block
 * factory, block binder, unnamed template locator and template binder from the scope and passes
 * them to the provider's constructor in that order. Every annotation query answers false and the
 * target scope is the caller's, so this factory adds no scoping or caching; the providesSingleton
 * on the module's binding does that.
 */
package hu.welnovik.android.rtlmost.inject

import app.blocks.BlockFactory
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Item
import app.blocks2.BlockBinder
import fr.m6.tornado.template.binder.TemplateBinder
import toothpick.Factory
import toothpick.Scope
import ui.template.TemplateLocator as TemplateFactoryFactory

// Toothpick finds this factory by the provider's class name plus "__Factory"
class `TornadoModule$BlockAdapterFactoryProvider__Factory` : Factory<TornadoModule.BlockAdapterFactoryProvider> {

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

  override fun createInstance(scope: Scope): TornadoModule.BlockAdapterFactoryProvider {
    // getTargetScope returns its argument, so the lookups below resolve in the requesting scope or
    // its parents.
    val targetScope = this.getTargetScope(scope)
    // The casts put back the generic arguments that class-based lookups drop; they are unchecked
    // at runtime.
    return TornadoModule.BlockAdapterFactoryProvider(
        targetScope.getInstance(BlockFactory::class.java) as BlockFactory<Block, Item>,
        targetScope.getInstance(BlockBinder::class.java) as BlockBinder<Block, Item>,
        targetScope.getInstance(TemplateFactoryFactory::class.java) as TemplateFactoryFactory,
        targetScope.getInstance(TemplateBinder::class.java) as TemplateBinder<Item>)
  }

}
