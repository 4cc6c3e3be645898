/*
 * Summarizes a player's audio and subtitle tracks into a PlayerTrackInfo: the language of each
 * track and the index of the selected one.
 */
@file:JvmName("PlayerTrackInfos")

package app.playback.util

import audio.AudioTrackProvider
import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import subtitles.SubtitleRenderer
import subtitles.SubtitleTrack
import tracks.AudioTrackSelection
import tracks.SubtitleTrackSelection

fun getPlayerTrackInfo(state: PlayerState?): PlayerTrackInfo {
    // A null state or a missing plugin falls back to a new selection object, so the info still
    // builds; with no selected track, the index is -1.
    val audioTrackSelection = state?.getPlugin(AudioTrackProvider::class.java) ?: AudioTrackSelection()
    val subtitleTrackSelection = state?.getPlugin(SubtitleRenderer::class.java) ?: SubtitleTrackSelection()
    // Tracks without a language are dropped, so a language list can be shorter than its track
    // list, and its positions need not match track indexes.
    val audioLanguages = audioTrackSelection.trackList.mapNotNull { (it as AudioTrack).language }
    val selectedAudioIndex = (audioTrackSelection.selectedTrack as AudioTrack?)?.index ?: -1
    val subtitleLanguages = subtitleTrackSelection.trackList.mapNotNull { (it as SubtitleTrack).language }
    val selectedSubtitleIndex = (subtitleTrackSelection.selectedTrack as SubtitleTrack?)?.index ?: -1
    return PlayerTrackInfo(audioLanguages, selectedAudioIndex, subtitleLanguages, selectedSubtitleIndex)
}
