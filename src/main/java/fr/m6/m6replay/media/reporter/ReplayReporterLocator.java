/*
 * Static holder for a single ReplayReporterCreator; getInstance returns null until setInstance or
 * the public field assigns one.
 */
package fr.m6.m6replay.media.reporter;

public class ReplayReporterLocator {
    public static ReplayReporterCreator sReplayReporterCreator;

    public static ReplayReporterCreator getInstance() {
        return sReplayReporterCreator;
    }

    public static void setInstance(ReplayReporterCreator replayReporterCreator) {
        sReplayReporterCreator = replayReporterCreator;
    }
}
