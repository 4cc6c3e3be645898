// Stand-in for Fabric (io.fabric.sdk.android.Fabric), which no registry here serves. It keeps the
// kits it is given and only writes to the Android log; nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {
    private static volatile Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        Fabric fabric = new Fabric(Collections.unmodifiableList(Arrays.asList(kits)));
        singleton = fabric;
        for (Kit kit : kits) {
            Log.d("Fabric", "started " + kit.getIdentifier());
        }
        return fabric;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
