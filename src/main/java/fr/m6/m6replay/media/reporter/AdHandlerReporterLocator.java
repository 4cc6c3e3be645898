/*
 * Holds one process-wide AdHandlerReporterCreator in a static field; getInstance returns null
 * until setInstance or a direct assignment sets it.
 */
package fr.m6.m6replay.media.reporter;

public class AdHandlerReporterLocator {
    public static AdHandlerReporterCreator sAdHandlerReporterCreator;

    public static AdHandlerReporterCreator getInstance() {
        return sAdHandlerReporterCreator;
    }

    public static void setInstance(AdHandlerReporterCreator adHandlerReporterCreator) {
        sAdHandlerReporterCreator = adHandlerReporterCreator;
    }
}
