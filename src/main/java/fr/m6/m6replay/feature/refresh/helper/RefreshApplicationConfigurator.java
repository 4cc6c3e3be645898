/*
 * Static start-up hook that receives the Application and performs no configuration steps.
 */
package fr.m6.m6replay.feature.refresh.helper;

import android.app.Application;

public class RefreshApplicationConfigurator {
    public static void onCreateApplication(Application app) {
    }
}
