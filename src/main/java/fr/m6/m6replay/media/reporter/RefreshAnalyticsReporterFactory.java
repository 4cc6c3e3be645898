/*
 * Makes a new RefreshReporter on every call. The 3-second threshold is passed as 3000
 * milliseconds, the minimum position to report.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.model.replay.MediaUnit;

import java.util.concurrent.TimeUnit;

public class RefreshAnalyticsReporterFactory implements RefreshReporterFactory {
    @Override
    public Reporter create(Context context, MediaUnit mediaUnit) {
        return new RefreshReporter(context, mediaUnit, TimeUnit.SECONDS.toMillis(3));
    }
}
