// Stand-in for CastDevice of the Google Cast SDK (com.google.android.gms:play-services-cast), which
// no registry here serves. No device is ever found on this machine, so none is made.
package com.google.android.gms.cast;

public class CastDevice {
    private final String deviceId;
    private final String friendlyName;

    CastDevice(String deviceId, String friendlyName) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
    }

    public String getDeviceId() { return deviceId; }
    public String getFriendlyName() { return friendlyName; }
}
