/*
 * Reads the DRM level from ProfileKeys on each call and wraps it in a DrmLevelInfo.
 */
package fr.m6.m6replay.common.inject

import drm.KnownDrmLevel
import drm.UnknownDrmLevel
import emailinfo.DrmLevelInfo
import javax.inject.Inject
import javax.inject.Provider
import profile.ProfileKeys

class `BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider` @Inject constructor() : Provider<DrmLevelInfo> {

    override fun get(): DrmLevelInfo {
        val drmLevel = ProfileKeys.drmLevel()
        // Known and unknown levels both supply their level unchanged.
        val level = when (drmLevel) {
            is KnownDrmLevel -> drmLevel.level
            is UnknownDrmLevel -> drmLevel.level
        }
        return DrmLevelInfo(level)
    }
}
