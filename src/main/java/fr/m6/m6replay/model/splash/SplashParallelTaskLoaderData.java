package fr.m6.m6replay.model.splash;

import app.policy.ContentRatingInitializer;

import app.data.ProgramCache;
import app.data.ServerClock;

import fr.m6.m6replay.feature.geolocation.api.GeolocationCache;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.provider.BundleProvider;

import config.Config;

import java.util.Locale;

import javax.inject.Inject;

import com.obnomex.plugin.advertisingid.domain.AdvertisingIdStore;

import com.obnomex.plugin.installationid.domain.PushRegistrar;

/**
 * This class will hold all information related to parallel tasks, in order to tell wether they
 * have been totally processed or not.
 */
public class SplashParallelTaskLoaderData {
    public boolean hasAccount;

    public boolean hasConsent;

    public boolean hasProfile;

    // true if services are available.
    public boolean hasServices;

    public boolean hasBundle;

    // true if multiple operators channels are available
    public boolean hasMultipleServices;

    public boolean isLoading;

    // true if a geolocation is cached.
    public boolean hasGeolocation;

    public boolean hasTracking;

    // Store the number of failed task
    public int failureCount;

    public boolean isRetried;
    // true if Content rating initialized
    public boolean hasFlag;

    public boolean isAgeVerified;

    /**
     * Three states: null until decided, then TRUE or FALSE. Only TRUE counts as accepted.
     */
    public Boolean accepted;

    public boolean ready;

    @Inject
    public SplashParallelTaskLoaderData(Config config, GeolocationCache geolocationCache, AdvertisingIdStore advertisingIdStore, PushRegistrar pushRegistrar) {
        hasAccount = advertisingIdStore.isLimited();
        hasConsent = pushRegistrar.hasInstallationId();
        // Config has no reader that tells whether it was loaded: the splash loads it and sets this.
        hasProfile = false;
        hasServices = Service.services.size() > 0;
        hasBundle = BundleProvider.bundleReady;
        hasMultipleServices = Service.operatorsChannels.size() > 1;
        isLoading = false;
        hasGeolocation = geolocationCache.getGeolocation() != null;
        hasTracking = ServerClock.clock.isTimeSynced();
        failureCount = 0;
        isRetried = false;
        hasFlag = ContentRatingInitializer.initialized;
        isAgeVerified = ProgramCache.isFresh();
        accepted = null;
    }

    /**
     * Return true if all required tasks are completed
     */
    public final boolean isComplete() {
        // Also needs isRetried and ready to be true. failureCount, isAgeVerified and isLoading
        // play no part.
        return hasAccount && hasConsent && hasProfile && hasServices && hasBundle && hasMultipleServices && hasGeolocation && hasTracking && isRetried && hasFlag && accepted == Boolean.TRUE && ready;
    }

    /**
     * Sets one bit per missing task and returns the mask as upper-case hexadecimal.
     */
    public final String buildStatusCode() {
        // Bits 3, 11 to 13 and 16 are never set. For example, a missing bundle and a missing flag
        // give 0x10 | 0x4000, which returns "4010". With nothing missing the result is "0".
        int value = 0;

        if (!hasAccount) {
            value |= 1 << 0;
        }

        if (!hasProfile) {
            value |= 1 << 1;
        }

        if (!hasServices) {
            value |= 1 << 2;
        }

        if (!hasBundle) {
            value |= 1 << 4;
        }

        if (!hasMultipleServices) {
            value |= 1 << 5;
        }

        if (!hasGeolocation) {
            value |= 1 << 6;
        }

        if (!hasTracking) {
            value |= 1 << 7;
        }

        // Any non-zero count sets the same single bit, so the count itself is not encoded.
        if (failureCount != 0) {
            value |= 1 << 8;
        }

        if (!isRetried) {
            value |= 1 << 9;
        }

        if (!isAgeVerified) {
            value |= 1 << 10;
        }

        if (!hasFlag) {
            value |= 1 << 14;
        }

        // Both null and FALSE set this bit.
        if (accepted != Boolean.TRUE) {
            value |= 1 << 15;
        }

        if (!hasConsent) {
            value |= 1 << 17;
        }

        String hexStatus = Integer.toString(value, 16);
        return hexStatus.toUpperCase(Locale.getDefault());
    }
}
