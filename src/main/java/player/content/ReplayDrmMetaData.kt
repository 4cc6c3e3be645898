/*
 * DRM metadata variant identified by a single clip id string.
 */
package player.content

data class ReplayDrmMetaData(val clipId: String) : DrmMetaData()
