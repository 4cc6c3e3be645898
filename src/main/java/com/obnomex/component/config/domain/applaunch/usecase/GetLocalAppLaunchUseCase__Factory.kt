/*
 * Creates a GetLocalAppLaunchUseCase for the Toothpick injector by asking the given scope for an
 * AppLaunchLocalDataSource and handing it to the constructor.
 */
package com.obnomex.component.config.domain.applaunch.usecase

import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource

import toothpick.Factory
import toothpick.Scope

class GetLocalAppLaunchUseCase__Factory : Factory<GetLocalAppLaunchUseCase> {

    override fun createInstance(scope: Scope): GetLocalAppLaunchUseCase {
        val targetScope = getTargetScope(scope)
        return GetLocalAppLaunchUseCase(targetScope.getInstance(AppLaunchLocalDataSource::class.java))
    }

    /**
     * The scope comes back unchanged, so the data source is looked up in whatever scope the caller
     * passes, and every annotation flag below answers false.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

}
