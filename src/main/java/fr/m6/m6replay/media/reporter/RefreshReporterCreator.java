/*
 * Keeps an ordered list of refresh reporter factories. create calls each factory in registration
 * order and gathers every non-null reporter.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.model.replay.MediaUnit;

import java.util.ArrayList;
import java.util.List;

public class RefreshReporterCreator {
    /**
     * Null until addFactory first runs. Adding the same factory twice makes it run twice.
     */
    private List<RefreshReporterFactory> mRefreshReporterFactories;

    public void addFactory(RefreshReporterFactory refreshReporterFactory) {
        if (mRefreshReporterFactories == null) {
            mRefreshReporterFactories = new ArrayList<>();
        }
        mRefreshReporterFactories.add(refreshReporterFactory);
    }

    public List<Reporter> create(Context context, MediaUnit mediaUnit) {
        // A fresh list per call. It stays empty when no factories are registered.
        List<Reporter> reporters = new ArrayList<>();
        if (mRefreshReporterFactories != null) {
            for (RefreshReporterFactory refreshReporterFactory : mRefreshReporterFactories) {
                Reporter reporter = refreshReporterFactory.create(context, mediaUnit);
                // A null result is how a factory declines to report this media unit.
                if (reporter != null) {
                    reporters.add(reporter);
                }
            }
        }

        return reporters;
    }
}
