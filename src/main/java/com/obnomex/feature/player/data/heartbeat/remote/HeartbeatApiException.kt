/*
 * Plain Exception subclass that carries only a message, with no cause or extra fields.
 */
package com.obnomex.feature.player.data.heartbeat.remote

class HeartbeatApiException(message: String) : Exception(message)
