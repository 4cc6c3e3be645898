/*
 * Lets Toothpick create TornadoModule.OverlayTemplateFactoryFactoryProvider, which has no
 * dependencies, so createInstance ignores the scope and calls the no-argument constructor.
 */
package hu.welnovik.android.rtlmost.inject

import toothpick.Factory
import toothpick.Scope

class `TornadoModule$OverlayTemplateFactoryFactoryProvider__Factory` : Factory<TornadoModule.OverlayTemplateFactoryFactoryProvider> {

    override fun createInstance(scope: Scope): TornadoModule.OverlayTemplateFactoryFactoryProvider {
        return TornadoModule.OverlayTemplateFactoryFactoryProvider()
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * All flags here are false and the target scope is the caller's; createInstance never uses it.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

}
