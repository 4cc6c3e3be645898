/*
 * Toothpick factory for the slash-prefixed period provider; it resolves a Context from the scope
 * given by getTargetScope, which returns its argument unchanged, and passes it to the constructor.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidSimplePeriodResourceProvider__Factory : Factory<AndroidSimplePeriodResourceProvider> { 
    override fun createInstance(scope: Scope): AndroidSimplePeriodResourceProvider {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java) as Context
        return AndroidSimplePeriodResourceProvider(context)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every flag returns false, so no scope, singleton or releasable handling applies to this
     * binding.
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
