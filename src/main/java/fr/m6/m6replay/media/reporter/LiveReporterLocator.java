/*
 * Static holder for a single LiveReporterCreator; getInstance returns null until setInstance or
 * the public field assigns one.
 */
package fr.m6.m6replay.media.reporter;

public class LiveReporterLocator {
    public static LiveReporterCreator sLiveReporterCreator;

    public static LiveReporterCreator getInstance() {
        return sLiveReporterCreator;
    }

    public static void setInstance(LiveReporterCreator liveReporterCreator) {
        sLiveReporterCreator = liveReporterCreator;
    }
}
