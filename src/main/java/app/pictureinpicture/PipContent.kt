/*
 * Describes the content behind a picture-in-picture session, with one subclass per kind; each
 * controller is typed by the subclass it handles.
 */
package app.pictureinpicture

import android.net.Uri
import com.obnomex.component.layout.model.Bag
import fr.m6.m6replay.media.ad.AdType

sealed class PipContent {
    data class Local(
        val pictureInPictureEnabledOnContent: Boolean,
    ) : PipContent()

    /**
     * A null startOver or pictureInPictureEnabledOnContent counts as false in LivePipController; a
     * null start or end timestamp marks an empty time range.
     */
    data class Live(
        val entityType: String,
        val entityId: String,
        val startOver: Boolean?,
        val pictureInPictureEnabledOnContent: Boolean?,
        val startTitle: String?,
        val endTitle: String?,
        val startTimestamp: Long?,
        val endTimestamp: Long?,
        val analytics: Bag?
    ) : PipContent()

    data class Replay(
        val entityType: String,
        val entityId: String,
        val pictureInPictureEnabledOnContent: Boolean,
        val analytics: Bag?
    ) : PipContent()

    data class Vast(
        val adUri: Uri?,
        val adType: AdType?
    ) : PipContent()
}
