/*
 * A Toothpick factory that builds a TemplateBinderImpl by resolving its four constructor
 * dependencies from the scope it is given.
 */
package com.obnomex.component.layout.presentation.binder

import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import com.obnomex.utils.coroutines.DispatcherProvider
import factory.DownloadActionFactory
import toothpick.Factory
import toothpick.Scope

class TemplateBinderImpl__Factory : Factory<TemplateBinderImpl> {
    override fun createInstance(scope: Scope): TemplateBinderImpl {
        // getTargetScope returns the scope passed in, so the dependencies come from whichever
        // scope asks for the binder.
        val targetScope = getTargetScope(scope)
        return TemplateBinderImpl(
            targetScope.getInstance(TemplateServiceIconTypeConfig::class.java) as TemplateServiceIconTypeConfig,
            targetScope.getInstance(IconsHelper::class.java) as IconsHelper,
            targetScope.getInstance(DownloadActionFactory::class.java) as DownloadActionFactory,
            targetScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All annotation flags are false, so Toothpick treats this binding as unscoped and not
     * releasable.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
