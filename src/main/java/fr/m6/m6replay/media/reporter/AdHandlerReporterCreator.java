package fr.m6.m6replay.media.reporter;

import app.ads.vast.AdHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the AdHandlerReporterFactory list and makes one reporter per factory for an ad handler,
 * skipping the factories whose consents are not given.
 */
public class AdHandlerReporterCreator extends AbstractConsentReporterCreator {
    public List<AdHandlerReporterFactory> mAdHandlerReporterFactories;

    public void addFactory(AdHandlerReporterFactory adHandlerReporterFactory) {
        if (mAdHandlerReporterFactories == null) {
            mAdHandlerReporterFactories = new ArrayList<>();
        }

        mAdHandlerReporterFactories.add(adHandlerReporterFactory);
    }

    /**
     * Returns a new list and never null; a null reporter is dropped.
     */
    public List<Reporter> createReporters(AdHandler adHandler) {
        List<Reporter> reporters = new ArrayList<>();

        if (mAdHandlerReporterFactories == null) {
            return reporters;
        }

        for (AdHandlerReporterFactory adHandlerReporterFactory : mAdHandlerReporterFactories) {
            if (canCreate(adHandlerReporterFactory)) {
                Reporter reporter = adHandlerReporterFactory.create(adHandler);

                if (reporter != null) {
                    reporters.add(reporter);
                }
            }
        }

        return reporters;
    }
}
