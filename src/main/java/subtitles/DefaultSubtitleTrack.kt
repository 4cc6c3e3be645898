package subtitles

import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.feature.player.domain.track.subtitle.SubtitleSelectionType

data class DefaultSubtitleTrack(
    override val index: Int,
    val name: String?,
    override val language: String?,
    override val subtitleRole: SubtitleRole,
    override val subtitleSelectionType: SubtitleSelectionType
) : SubtitleTrack {

    /**
     * The label is the language, not the name, so it is empty whenever the language is unknown.
     */
    override val label: String
        get() = language.orEmpty()
}
