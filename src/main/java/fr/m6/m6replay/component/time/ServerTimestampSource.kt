/*
 * Injectable class whose constructor keeps a ClockRepository as a private field.
 */
package fr.m6.m6replay.component.time

import javax.inject.Inject
import app.timing.ClockRepository

class ServerTimestampSource @Inject constructor(private val clockRepository: ClockRepository)
