/*
 * Holds app-wide values in a single instance that is created on first use through a holder class.
 * init stores the user agent, platform and device type, while the initialized flag is set
 * separately through setInitialized and not by init. The user agent is also served through
 * UserAgentProvider, and isTablet reads the stored device type.
 */
package fr.m6.m6replay.manager;

import fr.m6.m6replay.model.DeviceType;
import fr.m6.m6replay.model.PlatformFromConfig;

import useragent.UserAgentProvider;

public class AppManager implements UserAgentProvider {
    public PlatformFromConfig mPlatform;
    public DeviceType mDeviceType;
    public String mUserAgent;
    public boolean mIsInitialized;
    public String mInstallationId;
    public String mAdvertisingId;
    public boolean mLimitAdTrackingEnabled;

    /**
     * The JVM initializes this holder class on the first getInstance call, so the instance is
     * created once, at that point.
     */
    public static class SingletonHolder {
        public static final AppManager sInstance = new AppManager();
    }

    public AppManager() {

    }

    public static AppManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public void setInitialized(boolean initialized) {
        mIsInitialized = initialized;
    }

    public PlatformFromConfig getPlatform() {
        return mPlatform;
    }

    public void init(String userAgent, PlatformFromConfig platform, DeviceType deviceType) {
        mUserAgent = userAgent;
        mPlatform = platform;
        mDeviceType = deviceType;
    }

    /**
     * The user agent given to init; null before it.
     */
    @Override
    public String getUserAgent() {
        return mUserAgent;
    }

    /**
     * The advertising id held in mAdvertisingId; null until it is set.
     */
    public String getAdvertisingId() {
        return mAdvertisingId;
    }

    public boolean isTablet() {
        // Calling equals on the constant gives false before init, when mDeviceType is still null.
        return DeviceType.TABLET.equals(mDeviceType);
    }
}
