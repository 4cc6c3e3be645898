/*
 * Toothpick factory for the trial-period label provider: createInstance takes the scope from
 * getTargetScope, which is the scope passed in, resolves a Context there and hands it to the
 * constructor.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidPackInformationTrialPeriodResourceProvider__Factory : Factory<AndroidPackInformationTrialPeriodResourceProvider> { 
    override fun createInstance(scope: Scope): AndroidPackInformationTrialPeriodResourceProvider {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java) as Context
        return AndroidPackInformationTrialPeriodResourceProvider(context)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All annotation flags are false, so Toothpick treats the provider as unscoped rather than as
     * a singleton or releasable instance.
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
