// Stand-in for Fabric (io.fabric.sdk.android.Kit), which no registry here serves: a module that
// Fabric.with() starts.
package io.fabric.sdk.android;

public abstract class Kit {
    public abstract String getIdentifier();
}
