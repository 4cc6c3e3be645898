package fr.m6.m6replay.feature.layout.model

/**
 * A target that opens a screen within a section of the app.
 */
interface SectionTarget {
    val section: String
}
