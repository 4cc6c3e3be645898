package app.loader3;

import advertising.AdvertisingIdState;

/**
 * Outcome of SplashLoader's advertising id step: the fetched state, or the Play services status
 * code of a recoverable failure.
 */
public abstract class AdvertisingIdResult {

    public static final class AdvertisingIdSuccess extends AdvertisingIdResult {
        public final AdvertisingIdState state;

        public AdvertisingIdSuccess(AdvertisingIdState state) {
            this.state = state;
        }
    }

    public static final class AdvertisingIdError extends AdvertisingIdResult {
        public final int failureCount;

        public AdvertisingIdError(int failureCount) {
            this.failureCount = failureCount;
        }
    }
}
