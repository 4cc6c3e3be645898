/*
 * Turns on crash reporting by building a Crashlytics kit around a default CrashlyticsCore and
 * registering it with Fabric for the given context.
 */
package fr.m6.m6replay.helper;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public class FabricHelper {

    public static void init(Context context) {
        CrashlyticsCore core = new CrashlyticsCore.Builder().build();
        Crashlytics crashlytics = new Crashlytics.Builder().core(core).build();
        Fabric.with(context, crashlytics);
    }
}
