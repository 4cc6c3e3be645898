/*
 * Toothpick factory for the feature row builder; the constructor takes no arguments, so
 * createInstance ignores the scope and builds a new instance directly.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import toothpick.Factory
import toothpick.Scope

class DefaultPremiumFeaturesItemViewBuilder__Factory : Factory<DefaultPremiumFeaturesItemViewBuilder> { 
    override fun createInstance(scope: Scope): DefaultPremiumFeaturesItemViewBuilder {
        return DefaultPremiumFeaturesItemViewBuilder()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All annotation flags are false, marking the builder as unscoped and neither singleton nor
     * releasable.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
