/*
 * Supplies GetLicenseExpirationDateUseCase to Toothpick by pulling a TimeRepository and a
 * DownloadDrmSessionManagerFactory from the requesting scope and passing them to the constructor
 * in that order.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import fr.m6.m6replay.feature.time.api.TimeRepository
import com.obnomex.plugin.exoplayer.drm.DownloadDrmSessionManagerFactory
import toothpick.Factory
import toothpick.Scope

public class GetLicenseExpirationDateUseCase__Factory : Factory<GetLicenseExpirationDateUseCase> {
    override fun createInstance(scope: Scope): GetLicenseExpirationDateUseCase {
        val targetScope = getTargetScope(scope)
        val timeRepository = targetScope.getInstance(TimeRepository::class.java)
        val drmSessionManagerFactory = targetScope.getInstance(DownloadDrmSessionManagerFactory::class.java)
        return GetLicenseExpirationDateUseCase(timeRepository, drmSessionManagerFactory)
    }

    /**
     * The scope is used as given; with every flag below false, the instance is not declared
     * singleton, scoped or releasable, and each createInstance call builds a new object.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
