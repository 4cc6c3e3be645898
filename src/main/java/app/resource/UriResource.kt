/*
 * Media source item for a Uri, with optional start position and DRM settings.
 */
package app.resource

import android.net.Uri
import player.content.DrmMetaData

data class UriResource @JvmOverloads constructor(
    val uri: Uri,
    val position: Long = 0L,
    val metadata: DrmMetaData? = null,
    val useDrmCompatibility: Boolean = false
) : MediaSourceItem
