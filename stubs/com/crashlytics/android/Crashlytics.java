// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which no registry here serves. A
// Fabric kit that holds its core; crash reporting only writes to the Android log.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public CrashlyticsCore getCore() {
        return core;
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
