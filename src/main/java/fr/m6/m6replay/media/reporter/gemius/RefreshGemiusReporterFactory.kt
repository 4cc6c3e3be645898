/*
 * Refresh reporter factory that delegates to a replay Gemius factory built with true, and passes
 * no service and false as the last argument.
 */
package fr.m6.m6replay.media.reporter.gemius

import android.content.Context
import fr.m6.m6replay.media.reporter.RefreshReporterFactory
import fr.m6.m6replay.media.reporter.Reporter
import fr.m6.m6replay.model.replay.MediaUnit

class RefreshGemiusReporterFactory : RefreshReporterFactory {
    private val replayReporterFactory = ReplayGemiusReporterFactory(true)

    override fun create(context: Context, mediaUnit: MediaUnit): Reporter {
        return replayReporterFactory.create(context, mediaUnit, null, false)
    }
}
