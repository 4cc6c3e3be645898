/*
 * DRM metadata variant identified only by a channel code string.
 */
package fr.m6.m6replay.media.model

internal data class LiveDrmMetaData(
    val channelCode: String,
) : DrmMetaData()
