/*
 * Declares one operation that reports a list of trackable VAST events.
 */
package fr.m6.m6replay.media.reporter.vast

import fr.m6.m6replay.media.parser.common.model.Trackable

interface VastReporter {
    fun report(event: List<Trackable>)
}
