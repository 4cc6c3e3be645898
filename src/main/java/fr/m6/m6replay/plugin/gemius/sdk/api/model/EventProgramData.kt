/*
 * Per-event playback state: autoplay flag, volume and part ID, all read-only.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.model

data class EventProgramData(val autoPlay: Boolean, val volume: Int, val partId: Int)
