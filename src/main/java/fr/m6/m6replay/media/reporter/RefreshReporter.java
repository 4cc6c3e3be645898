/*
 * Reports the start of a refresh video. The service is taken from the media's main service, not
 * from a caller. doReport sends the media unit and the resumed flag to TaggingPlanImpl.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

public class RefreshReporter extends AbstractReplayReporter {

    public RefreshReporter(Context context, MediaUnit mediaUnit, long minimumPositionToReport) {
        super(context, mediaUnit, mediaUnit.media.getMainService(), false);
        // Set after the super constructor returns, so this value replaces whatever that
        // constructor assigned.
        mMinimumPositionToReport = minimumPositionToReport;
    }

    @Override
    protected void doReport(Context context, MediaUnit mediaUnit, Service service, boolean resumed) {
        // Report refresh video start
        TaggingPlanImpl.getInstance().reportPlayerRefreshVideoStartEvent(mediaUnit, resumed);
    }
}
