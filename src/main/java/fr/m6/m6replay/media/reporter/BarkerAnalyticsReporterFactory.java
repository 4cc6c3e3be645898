/*
 * Makes a new BarkerReporter on every call. Registered with BarkerReporterCreator, it adds one
 * reporter to each barker item.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

public class BarkerAnalyticsReporterFactory implements BarkerReporterFactory {
    @Override
    public Reporter create(Context context, Service service, MediaUnit mediaUnit) {
        return new BarkerReporter(context, service, mediaUnit);
    }
}
