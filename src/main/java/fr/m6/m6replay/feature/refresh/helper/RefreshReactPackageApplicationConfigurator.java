/*
 * Static start-up hook taking no arguments; its body runs no configuration steps.
 */
package fr.m6.m6replay.feature.refresh.helper;

public class RefreshReactPackageApplicationConfigurator {
    public static void onCreateApplication() {
    }
}
