/*
 * Shows on a fragment manager the cast dialog that fits a piece of content: a live dialog for a
 * service, or a replay dialog for a media. Each dialog is tagged with its class's canonical name.
 */
package fr.m6.m6replay.feature.cast.widget

import androidx.fragment.app.FragmentManager
import fr.m6.m6replay.feature.cast.widget.dialog.CastLiveDialog
import fr.m6.m6replay.feature.cast.widget.dialog.CastReplayDialog
import fr.m6.m6replay.feature.cast.widget.dialog.CastableMedia
import com.obnomex.feature.cast.domain.dialog.Content
import fr.m6.m6replay.feature.cast.widget.dialog.Live
import fr.m6.m6replay.feature.cast.widget.dialog.Replay
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media

/**
 * A Replay holds only an id, so the replay dialog gets a null media, while a CastableMedia passes
 * its media as well.
 */
fun FragmentManager.showCastDialog(content: Content) = when (content) {
    is Replay -> showReplayCastDialog(media = null, mediaId = content.mediaId)
    is CastableMedia -> showReplayCastDialog(media = content.media, mediaId = content.mediaId)
    is Live -> showLiveCastDialog(content.service)
}

fun FragmentManager.showLiveCastDialog(service: Service) {
    CastLiveDialog.newInstance(service).show(this, CastLiveDialog::class.java.canonicalName)
}

fun FragmentManager.showReplayCastDialog(media: Media?, mediaId: String) {
    CastReplayDialog.newInstance(media, mediaId)
        .show(this, CastReplayDialog::class.java.canonicalName)
}
