package fr.m6.m6replay.feature.offline.model

/**
 * Where a local video's download stands; progress goes from 0 to 1.
 */
sealed class LocalVideoStatus {
    object NotDownloaded : LocalVideoStatus()
    data class Downloading(val progress: Float) : LocalVideoStatus()
    object Downloaded : LocalVideoStatus()
}
