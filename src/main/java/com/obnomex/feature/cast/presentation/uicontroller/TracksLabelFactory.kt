/*
 * Turns a cast MediaTrack into a label for the track chooser. Audio and text tracks that have a
 * language go through TrackLanguageMapper, and any other track falls back to the cast framework's
 * default track name, formatted with the given id.
 */
package com.obnomex.feature.cast.presentation.uicontroller

import android.content.Context
import app.util4.getAudioRole
import app.util4.getSubtitleRole
import app.util4.getSubtitleSelectionType
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.R
import javax.inject.Inject
import fr.m6.m6replay.feature.track.mapper.TrackLanguageMapper

class TracksLabelFactory @Inject constructor(
    private val trackLanguageMapper: TrackLanguageMapper,
    private val context: Context,
) {
    fun getTrackLabel(id: Int, track: MediaTrack): String {
        val language = track.language
        val label = language
            ?.let {
                when (track.type) {
                    MediaTrack.TYPE_AUDIO -> trackLanguageMapper.formatAudioLabel(language, getAudioRole(track))
                    MediaTrack.TYPE_TEXT -> trackLanguageMapper.formatSubtitleLabel(
                        language,
                        getSubtitleRole(track),
                        getSubtitleSelectionType(track),
                    )

                    else -> null
                }
            }

        // This fallback is reached when the language is null, when the type is neither audio nor
        // text (for example a video track), or when the mapper yields null. The id only shows up
        // here.
        return label ?: context.getString(R.string.cast_tracks_chooser_dialog_default_track_name, id)
    }
}
