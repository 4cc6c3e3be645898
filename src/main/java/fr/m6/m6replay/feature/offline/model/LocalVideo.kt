package fr.m6.m6replay.feature.offline.model

import java.time.Duration
import java.time.Instant

/**
 * A downloaded (or downloading) video of a local program.
 */
data class LocalVideo(
    val id: String,
    val program: LocalProgram,
    val title: String,
    val duration: Duration,
    val expirationDate: Instant,
    val image: LocalImage,
    val status: LocalVideoStatus
)
