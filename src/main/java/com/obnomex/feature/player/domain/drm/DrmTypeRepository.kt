/*
 * Exposes one flag saying whether hardware DRM is excluded.
 */
package com.obnomex.feature.player.domain.drm

/**
 * Implemented by DeviceDrmTypeRepositoryImpl.
 */
interface DrmTypeRepository {
    val isDrmHardwareExcluded: Boolean
}
