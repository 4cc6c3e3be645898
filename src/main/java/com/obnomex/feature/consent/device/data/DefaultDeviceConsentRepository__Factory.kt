/*
 * Toothpick factory that builds DefaultDeviceConsentRepository by looking up its data source and
 * filter use case in the scope it is given.
 */
package com.obnomex.feature.consent.device.data

import consent.ConsentDataSource
import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import toothpick.Factory
import toothpick.Scope

class DefaultDeviceConsentRepository__Factory : Factory<DefaultDeviceConsentRepository> {
    override fun createInstance(scope: Scope): DefaultDeviceConsentRepository {
        // The target scope is the same scope that was passed in, so both dependencies must be
        // bound there or in one of its parent scopes.
        val targetScope = getTargetScope(scope)
        // The cast repeats the type that was asked for and only makes the Kotlin type explicit.
        val deviceConsentServer = targetScope.getInstance(ConsentDataSource::class.java) as ConsentDataSource
        val filterDeviceConsentUseCase = targetScope.getInstance(FilterDeviceConsentUseCase::class.java) as FilterDeviceConsentUseCase
        return DefaultDeviceConsentRepository(deviceConsentServer, filterDeviceConsentUseCase)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * With no singleton or scope annotation, each request builds a new repository instance.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
