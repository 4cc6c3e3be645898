/*
 * Constructs TornadoModule.OverlayBlockFactoryProvider for Toothpick. Its createInstance differs
 * from the default block factory's in one lookup: the template locator is requested under a name,
 * which reaches the binding made withName(OverlayFactory) in TornadoModule, holding only the
 * overlay "Jumbotron" template. The selector registry and template binder are the shared unnamed
 * bindings.
 */
package hu.welnovik.android.rtlmost.inject

import ui.template.TemplateLocator as TemplateFactoryFactory
import app.selector.SelectorRegistry as SelectorFactoryFactory
import fr.m6.tornado.template.binder.TemplateBinder
import com.obnomex.component.layout.model.Item
import toothpick.Factory
import toothpick.Scope

class `TornadoModule$OverlayBlockFactoryProvider__Factory` : Factory<TornadoModule.OverlayBlockFactoryProvider> {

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

  override fun createInstance(scope: Scope): TornadoModule.OverlayBlockFactoryProvider {
    val targetScope = this.getTargetScope(scope)
    // The name string must equal OverlayFactory's fully qualified class name, because
    // withName(OverlayFactory::class.java) keys the binding by that name.
    return TornadoModule.OverlayBlockFactoryProvider(
        targetScope.getInstance(TemplateFactoryFactory::class.java,"fr.m6.m6replay.feature.layout.configuration.OverlayFactory") as TemplateFactoryFactory,
        targetScope.getInstance(SelectorFactoryFactory::class.java) as SelectorFactoryFactory,
        targetScope.getInstance(TemplateBinder::class.java) as TemplateBinder<Item>)
  }

}
