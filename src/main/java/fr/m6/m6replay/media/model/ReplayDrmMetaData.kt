/*
 * DRM metadata variant identified only by a clip id string.
 */
package fr.m6.m6replay.media.model

internal data class ReplayDrmMetaData(
    val clipId: String,
) : DrmMetaData()
