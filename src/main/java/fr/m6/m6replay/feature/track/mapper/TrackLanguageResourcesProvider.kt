package fr.m6.m6replay.feature.track.mapper

/**
 * Labels used to name audio and subtitle tracks (TrackLanguageResourcesProviderImpl).
 */
interface TrackLanguageResourcesProvider {
    fun audioLabel(): String
    fun subtitleLabel(): String
    fun forcedSubtitleLabel(): String
    fun defaultTrackLabel(): String
    fun availableLabels(): Array<String>
    fun noneLabel(): String
}
