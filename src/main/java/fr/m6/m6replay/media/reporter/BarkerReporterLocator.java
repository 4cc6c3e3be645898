/*
 * Static holder for the shared BarkerReporterCreator, read by BarkerQueueItem.createReporters.
 * getInstance returns null until setInstance is called.
 */
package fr.m6.m6replay.media.reporter;

public class BarkerReporterLocator {

    private static BarkerReporterCreator sBarkerReporterCreator;

    public static BarkerReporterCreator getInstance() {
        return sBarkerReporterCreator;
    }

    public static void setInstance(BarkerReporterCreator barkerReporterCreator) {
        sBarkerReporterCreator = barkerReporterCreator;
    }
}
