/*
 * Keeps an ordered list of barker reporter factories. create asks each factory in registration
 * order and collects the non-null reporters.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

import java.util.ArrayList;
import java.util.List;

public class BarkerReporterCreator {
    /**
     * Null until the first addFactory call. Duplicates are kept and each one is called.
     */
    private List<BarkerReporterFactory> mBarkerReporterFactories;

    public void addFactory(BarkerReporterFactory barkerReporterFactory) {
        if (mBarkerReporterFactories == null) {
            mBarkerReporterFactories = new ArrayList<>();
        }
        mBarkerReporterFactories.add(barkerReporterFactory);
    }

    public List<Reporter> create(Context context, Service service, MediaUnit mediaUnit) {
        // A new list on each call. It is empty when no factory has been added.
        List<Reporter> reporters = new ArrayList<>();
        if (mBarkerReporterFactories != null) {
            for (BarkerReporterFactory barkerReporterFactory : mBarkerReporterFactories) {
                Reporter reporter = barkerReporterFactory.create(context, service, mediaUnit);
                // A factory may return null to add nothing for this media unit.
                if (reporter != null) {
                    reporters.add(reporter);
                }
            }
        }

        return reporters;
    }
}
