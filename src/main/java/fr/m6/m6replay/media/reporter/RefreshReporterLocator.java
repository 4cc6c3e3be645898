/*
 * Static holder for the shared RefreshReporterCreator. getInstance returns null until setInstance
 * has been called.
 */
package fr.m6.m6replay.media.reporter;

public class RefreshReporterLocator {

    private static RefreshReporterCreator sRefreshReporterCreator;

    public static RefreshReporterCreator getInstance() {
        return sRefreshReporterCreator;
    }

    public static void setInstance(RefreshReporterCreator refreshReporterCreator) {
        sRefreshReporterCreator = refreshReporterCreator;
    }
}
