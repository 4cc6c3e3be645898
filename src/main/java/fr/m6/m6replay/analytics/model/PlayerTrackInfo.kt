/*
 * Holds the audio and subtitle track names with the chosen index in each; the getters give null
 * for an index outside its list, for example -1 or a value equal to the list size.
 */
package fr.m6.m6replay.analytics.model

import com.squareup.moshi.JsonClass

@Suppress("DataClassShouldBeImmutable")
@JsonClass(generateAdapter = true)
data class PlayerTrackInfo(
    val audioTracks: List<String>,
    val audioTrackIndex: Int,
    val subtitleTracks: List<String>,
    val subtitleTrackIndex: Int,
) {
    fun getAudioTrack(): String?  = audioTracks.getOrNull(audioTrackIndex)
    fun getSubtitleTrack(): String? = subtitleTracks.getOrNull(subtitleTrackIndex)

    companion object
}
