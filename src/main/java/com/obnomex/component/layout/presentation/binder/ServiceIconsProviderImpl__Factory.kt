/*
 * Toothpick factory that builds ServiceIconsProviderImpl with the BundleResourceProvider resolved
 * from the scope it is given. The instance is unscoped, so each request creates a new one and
 * sorts the logo sizes again.
 */
package com.obnomex.component.layout.presentation.binder

import com.obnomex.component.bundle.provider.BundleResourceProvider
import toothpick.Factory
import toothpick.Scope

class ServiceIconsProviderImpl__Factory : Factory<ServiceIconsProviderImpl> {
    override fun createInstance(scope: Scope): ServiceIconsProviderImpl {
        // getTargetScope returns the scope unchanged, so the dependency comes from the caller's
        // own scope.
        val targetScope = getTargetScope(scope)
        return ServiceIconsProviderImpl(targetScope.getInstance(BundleResourceProvider::class.java) as BundleResourceProvider)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false
}
