/*
 * Barker reporter factory that delegates every call to a replay Gemius factory built with false,
 * and passes the service through with false as the last argument.
 */
package fr.m6.m6replay.media.reporter.gemius

import android.content.Context
import fr.m6.m6replay.media.reporter.BarkerReporterFactory
import fr.m6.m6replay.media.reporter.Reporter
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.MediaUnit

class BarkerGemiusReporterFactory : BarkerReporterFactory {
    private val replayReporterFactory = ReplayGemiusReporterFactory(false)

    override fun create(context: Context, service: Service?, mediaUnit: MediaUnit): Reporter {
        // The argument order differs from this interface: mediaUnit comes before service.
        return replayReporterFactory.create(context, mediaUnit, service, false)
    }
}
