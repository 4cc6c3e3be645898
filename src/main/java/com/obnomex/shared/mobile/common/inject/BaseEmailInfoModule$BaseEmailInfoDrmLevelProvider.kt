/*
 * Reports the device's DRM security level as a DrmLevelInfo for email info, computed again from
 * querySecurityLevel on each get(). Both outcomes fill the same drmLevel field.
 */
package com.obnomex.shared.mobile.common.inject

import javax.inject.Inject
import javax.inject.Provider

import emailinfo.DrmLevelInfo

import app.media.querySecurityLevel

import app.media.SecurityLevel.Unknown as DrmLevelError
import app.media.SecurityLevel.Known as DrmLevelReady

class `BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider`
@Inject
constructor() : Provider<DrmLevelInfo> {

    override fun get(): DrmLevelInfo {
        // A known level passes its level, while an unknown one passes its reason in its place, so
        // the same field can hold either.
        val drmLevelInfo =
            when (val state = querySecurityLevel()) {
                is DrmLevelReady -> DrmLevelInfo(drmLevel = state.level)
                is DrmLevelError -> DrmLevelInfo(drmLevel = state.reason)
            }

        return drmLevelInfo
    }
}
