/*
 * Creates TornadoModule.BlockFactoryProvider for Toothpick from three objects resolved in the
 * requesting scope: the unnamed template locator, the selector registry and the template binder.
 * All annotation flags are false, so the factory itself neither scopes nor caches what it makes.
 */
package hu.welnovik.android.rtlmost.inject

import ui.template.TemplateLocator as TemplateFactoryFactory
import app.selector.SelectorRegistry as SelectorFactoryFactory
import fr.m6.tornado.template.binder.TemplateBinder
import com.obnomex.component.layout.model.Item
import toothpick.Factory
import toothpick.Scope

class `TornadoModule$BlockFactoryProvider__Factory` : Factory<TornadoModule.BlockFactoryProvider> {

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

  override fun createInstance(scope: Scope): TornadoModule.BlockFactoryProvider {
    val targetScope = this.getTargetScope(scope)
    // The template locator is requested without a name, which gives the full registry; the overlay
    // factory asks for the named one instead.
    return TornadoModule.BlockFactoryProvider(
        targetScope.getInstance(TemplateFactoryFactory::class.java) as TemplateFactoryFactory,
        targetScope.getInstance(SelectorFactoryFactory::class.java) as SelectorFactoryFactory,
        targetScope.getInstance(TemplateBinder::class.java) as TemplateBinder<Item>)
  }

}
