/*
 * Holds live reporter factories in the order they were added; the list is created on the first add
 * and stays null until then.
 */
package fr.m6.m6replay.media.reporter;

import java.util.ArrayList;
import java.util.List;

public class LiveReporterCreator extends AbstractConsentReporterCreator {
    public List<LiveReporterFactory> mLiveReporterFactories;

    public void addFactory(LiveReporterFactory liveReporterFactory) {
        if (mLiveReporterFactories == null) {
            mLiveReporterFactories = new ArrayList<>();
        }

        mLiveReporterFactories.add(liveReporterFactory);
    }
}
