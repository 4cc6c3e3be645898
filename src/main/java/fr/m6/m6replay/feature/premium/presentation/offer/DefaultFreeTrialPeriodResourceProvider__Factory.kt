/*
 * Toothpick factory that creates the free-trial text provider by resolving a Context from the
 * target scope, here simply the scope it receives, and passing it to the constructor.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultFreeTrialPeriodResourceProvider__Factory : Factory<DefaultFreeTrialPeriodResourceProvider> { 
    override fun createInstance(scope: Scope): DefaultFreeTrialPeriodResourceProvider {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java) as Context
        return DefaultFreeTrialPeriodResourceProvider(context)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With all five annotation flags false, Toothpick keeps no scoped, singleton or releasable
     * instance for this class.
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
