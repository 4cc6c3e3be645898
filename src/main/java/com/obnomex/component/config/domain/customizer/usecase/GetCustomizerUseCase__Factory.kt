/*
 * Creates a GetCustomizerUseCase for the Toothpick injector by resolving a CustomizerDataSource
 * from the given scope, which getTargetScope returns as is, and every annotation query answers
 * false. GetCustomizerUseCase casts that data source to CustomizerRemoteDataSource, so the scope
 * has to bind that implementation.
 */
package com.obnomex.component.config.domain.customizer.usecase

import com.obnomex.component.config.domain.customizer.CustomizerDataSource

import toothpick.Factory
import toothpick.Scope

class GetCustomizerUseCase__Factory : Factory<GetCustomizerUseCase> {

    override fun createInstance(scope: Scope): GetCustomizerUseCase {
        val targetScope = getTargetScope(scope)
        return GetCustomizerUseCase(targetScope.getInstance(CustomizerDataSource::class.java))
    }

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
