/*
 * Builds GetDebugInfoUseCase for Toothpick by resolving its five constructor dependencies from the
 * requesting scope and passing them in declaration order.
 */
package com.obnomex.feature.debugmenu.domain

import toothpick.Factory
import toothpick.Scope

class GetDebugInfoUseCase__Factory : Factory<com.obnomex.feature.debugmenu.domain.GetDebugInfoUseCase> {
    /**
     * Every getInstance call goes through getTargetScope. The arguments are passed by position, so
     * reordering the constructor parameters requires the same change in this call.
     */
    override fun createInstance(scope: Scope): com.obnomex.feature.debugmenu.domain.GetDebugInfoUseCase {
        val userManager = getTargetScope(scope).getInstance(fr.m6.m6replay.user.UserManager2::class.java)
        val getLocalGeolocation = getTargetScope(scope).getInstance(fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase::class.java)
        val profileStoreSupplier = getTargetScope(scope).getInstance(navigation.ValueSource::class.java)
        val advertisingIdSupplier = getTargetScope(scope).getInstance(advertising.AdvertisingIdReader::class.java)
        val installationIdSupplier = getTargetScope(scope).getInstance(com.obnomex.plugin.installationid.domain.InstallationIdSupplier::class.java)
        return com.obnomex.feature.debugmenu.domain.GetDebugInfoUseCase(userManager, getLocalGeolocation, profileStoreSupplier, advertisingIdSupplier, installationIdSupplier)
    }

    /**
     * Returning the given scope unchanged means dependencies come from whichever scope asked for
     * the use case, not from the root scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All annotation flags are false, so Toothpick treats the class as unscoped and builds a new
     * instance on each request.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
