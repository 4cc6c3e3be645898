package fr.m6.m6replay.feature.bellavio.data.model

/**
 * The pairing status of a box as the server sends it ("status": "ready"); the constant names are
 * the server's values, read with valueOf. Any other value is read as no status.
 */
@Suppress("EnumEntryName")
enum class BellaVioStatus {
    ready
}
