/*
 * Collects replay reporter factories and builds a reporter from each factory that canCreate
 * accepts, passing the same context, media unit, service and resume flag to each.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

import java.util.ArrayList;
import java.util.List;

public class ReplayReporterCreator extends AbstractConsentReporterCreator {
    public List<ReplayReporterFactory> mReplayReporterFactories;

    public void addFactory(ReplayReporterFactory replayReporterFactory) {
        if (mReplayReporterFactories == null) {
            mReplayReporterFactories = new ArrayList<>();
        }

        mReplayReporterFactories.add(replayReporterFactory);
    }

    public List<Reporter> create(Context context,
                                 MediaUnit mediaUnit,
                                 Service service,
                                 boolean isResumed) {
        List<Reporter> reporters = new ArrayList<>();

        // With no factory added the list is still null, so an empty list is returned.
        if (mReplayReporterFactories == null) {
            return reporters;
        }

        for (ReplayReporterFactory replayReporterFactory : mReplayReporterFactories) {
            if (canCreate(replayReporterFactory)) {
                Reporter reporter = replayReporterFactory.create(context, mediaUnit, service, isResumed);

                // A factory may return null; such results are skipped, so the list can be shorter
                // than the number of accepted factories.
                if (reporter != null) {
                    reporters.add(reporter);
                }
            }
        }

        return reporters;
    }
}
