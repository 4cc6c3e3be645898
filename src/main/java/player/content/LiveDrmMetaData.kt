/*
 * DRM metadata variant identified only by a channel code string.
 */
package player.content

data class LiveDrmMetaData(val channelCode: String) : DrmMetaData()
