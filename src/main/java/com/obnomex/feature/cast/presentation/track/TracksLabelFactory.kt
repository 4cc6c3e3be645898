/*
 * Builds display labels for Cast media tracks. Audio and text tracks that have a language are
 * labelled by the language mapper, using the track's audio or subtitle role. Tracks without a
 * language, tracks of any other type, and tracks the mapper returns null for get a numbered
 * default name from the Cast framework string.
 */
package com.obnomex.feature.cast.presentation.track

import android.content.Context
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.R
import javax.inject.Inject
import fr.m6.m6replay.feature.track.data.mapper.TrackLanguageMapper
import app.util4.getAudioRole
import app.util4.getSubtitleRole

class TracksLabelFactory @Inject constructor(
    private val trackLanguageMapper: TrackLanguageMapper,
    private val context: Context
) {

    fun getTrackLabel(
        track: MediaTrack,
        index: Int
    ): String {
        // A null language returns before the type check, so even audio and text tracks get the
        // default name.
        if (track.language == null) return getDefaultMediaTrackName(index)

        val trackLocaleName =
            when (track.type) {
                MediaTrack.TYPE_AUDIO -> trackLanguageMapper.audioLanguageToLabel(track.language!!,
                    getAudioRole(track)
                )

                MediaTrack.TYPE_TEXT -> trackLanguageMapper.subtitlesLanguageToLabel(track.language!!,
                    getSubtitleRole(track)
                )
                else -> null
            }

        // For example, a video track at index 3 gets the default name formatted with 3. The index
        // is passed through unchanged, so the caller decides where numbering starts.
        return trackLocaleName ?: getDefaultMediaTrackName(index)
    }

    private fun getDefaultMediaTrackName(index: Int): String = context.getString(
        R.string.cast_tracks_chooser_dialog_default_track_name,
        index
    )
}
