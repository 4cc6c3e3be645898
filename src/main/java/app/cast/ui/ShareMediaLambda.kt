/*
 * Turns a fetched media into a MediaShareInfo with its id and sharing URL for the owning binding.
 */
package app.cast.ui

import fr.m6.m6replay.helper.WebServices
import fr.m6.m6replay.model.replay.Media
import io.reactivex.functions.Consumer

class ShareMediaLambda(private val owner: ShareButtonBinding) : Consumer<Media> {
    override fun accept(media: Media) {
        val shareUrl = WebServices.getMediaSharingUrl(media)
        this.owner.update(MediaShareInfo(media.mediaId, shareUrl))
    }
}
