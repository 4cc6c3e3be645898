/*
 * Holds an injected WidevineDrmTodayMediaDrmCallback and declares no other members.
 */
package com.obnomex.plugin.exoplayer.drm

import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import javax.inject.Inject

class DownloadDrmSessionManagerFactory @Inject constructor(
    private val mediaDrmCallback: WidevineDrmTodayMediaDrmCallback
)
