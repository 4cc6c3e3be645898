/*
 * Subtitles track with value semantics: equality and hash both use index, name, language and role.
 */
package fr.m6.m6replay.media.player.plugin.sub

class DefaultSubtitlesTrack(
    override val index: Int,
    val name: String?,
    override val language: String?,
    override val subtitlesRole: SubtitlesRole
) : SubtitlesTrack {

    /**
     * Value equality matters here because the track plugin finds a track's position with
     * trackList.indexOf.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
                || (other is DefaultSubtitlesTrack
                && index == other.index
                && name == other.name
                && language == other.language
                && subtitlesRole == other.subtitlesRole)
    }

    /**
     * Combines the same four fields as equals using multiplier 31, with null strings counting as
     * 0, so equal tracks always hash alike.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + subtitlesRole.hashCode()
        return result
    }

    override fun toString(): String =
        "DefaultSubtitlesTrack(index=$index, name=$name, language=$language, subtitlesRole=$subtitlesRole)"
}
