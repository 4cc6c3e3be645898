package com.obnomex.shared.mobile.common.inject

import javax.inject.Inject
import javax.inject.Provider

import emailinfo.DrmLevelInfo

import drm.DrmLevelSource

import drmlevel.DrmLevelError
import drmlevel.DrmLevelReady

class `BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider`
@Inject
constructor() : Provider<DrmLevelInfo> {

    override fun get(): DrmLevelInfo {
        // The when has no else, so a new state type breaks compilation; error states still report
        // their drmLevel.
        val drmLevelInfo =
            when (val state = DrmLevelSource.currentState()) {
                is DrmLevelReady -> DrmLevelInfo(drmLevel = state.drmLevel)
                is DrmLevelError -> DrmLevelInfo(drmLevel = state.drmLevel)
            }

        return drmLevelInfo
    }
}
