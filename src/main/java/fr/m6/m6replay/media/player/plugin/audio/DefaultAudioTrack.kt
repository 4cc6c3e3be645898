package fr.m6.m6replay.media.player.plugin.audio

/**
 * When ExoPlayerAudioTracksPlugin builds it, name holds the format id.
 */
data class DefaultAudioTrack(
        override val index: Int,
        val name: String?,
        override val language: String?,
        override val audioRole: AudioRole
) : AudioTrack {

    /**
     * As for DefaultSubtitleTrack, the label is the language, empty when the language is unknown.
     */
    override val label: String
        get() = language.orEmpty()
}
