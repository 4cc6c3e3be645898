// Stand-in for CastDevice of the Google Cast SDK (com.google.android.gms:play-services-cast), which
// no registry here serves. No device is on this machine's network: one is made only when a test's
// own CastContext.setTestDevice call puts one in reach.
package com.google.android.gms.cast;

public class CastDevice {
    private final String deviceId;
    private final String friendlyName;

    public CastDevice(String deviceId, String friendlyName) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
    }

    public String getDeviceId() { return deviceId; }
    public String getFriendlyName() { return friendlyName; }
}
