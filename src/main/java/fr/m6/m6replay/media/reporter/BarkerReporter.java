/*
 * Sends a barker start event for the stored service and media unit to TaggingPlanImpl each time
 * the inherited start hook calls doReport. The context argument is not passed on.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

public class BarkerReporter extends AbstractBarkerReporter {

    public BarkerReporter(Context context, Service service, MediaUnit mediaUnit) {
        super(context, service, mediaUnit);
    }

    @Override
    protected void doReport(Context context, Service service, MediaUnit mediaUnit) {
        // Report barker start
        TaggingPlanImpl.getInstance().reportPlayerBarkerStartEvent(service, mediaUnit);
    }
}
