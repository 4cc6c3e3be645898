package fr.m6.m6replay.media.player.plugin.sub

import tracks.Track

/**
 * Adds a subtitles role to the index and language of Track.
 */
interface SubtitlesTrack : Track {
    val language: String?
    val subtitlesRole: SubtitlesRole

    /**
     * As for DefaultAudioTrack, the label is the language, empty when the language is unknown.
     */
    override val label: String
        get() = language.orEmpty()
}
