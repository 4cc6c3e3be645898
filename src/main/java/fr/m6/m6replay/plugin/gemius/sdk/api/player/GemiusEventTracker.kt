/*
 * Tracker contract with two calls: one announces a program for a stream URL, the other reports a
 * player event at a position in milliseconds.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.player

import fr.m6.m6replay.plugin.gemius.sdk.api.model.EventProgramData
import fr.m6.m6replay.plugin.gemius.sdk.api.model.ProgramData

interface GemiusEventTracker {

    fun sendNewProgramEvent(streamUrl: String, programData: ProgramData?)

    fun sendProgramEvent(streamUrl: String?, currentPositionMillis: Int, playerEventType: PlayerEventType, eventProgramData: EventProgramData?)

}
