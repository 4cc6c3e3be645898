package com.obnomex.plugin.exoplayer.drm

import javax.inject.Inject

class DownloadDrmSessionManagerFactory @Inject constructor(
    private val mediaDrmCallback: WidevineDrmTodayMediaDrmCallback
)
