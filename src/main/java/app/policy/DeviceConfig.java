/*
 * A mutable holder for a device's name, platform rating info, enabled flag and type, plus one
 * shared default instance.
 */
package app.policy;

import app.platform.PlatformConfig;

import fr.m6.m6replay.model.DeviceType;

public final class DeviceConfig {
    public String name;
    public PlatformConfig ratingInfo;
    public boolean enabled;
    public DeviceType deviceType;

    public DeviceConfig() {
    }

    public final boolean isTablet() {
        // Calling equals on the constant makes a null deviceType give false.
        return DeviceType.TABLET.equals(this.deviceType);
    }

    public static final class DefaultConfigHolder {
        public static final DeviceConfig INSTANCE;

        static {
            INSTANCE = new DeviceConfig();
        }
    }
}
