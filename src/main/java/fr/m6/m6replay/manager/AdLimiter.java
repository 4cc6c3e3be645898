/*
 * Rate-limits each kind of ad by keeping, in default shared preferences, the time it was last
 * reported and comparing that with a minimum interval read from config. Each constant supplies its
 * own preference key and config key. report stores the current time, and canShowNow or
 * canShowDelay test whether the interval has passed.
 */
package fr.m6.m6replay.manager;

import android.content.Context;
import android.preference.PreferenceManager;

import config.Config;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.provider.TimeProvider;

import java.util.concurrent.TimeUnit;

public enum AdLimiter {
    INTERSTITIAL {
        @Override
        public long getFreeze() {
            return getFreeze("freezeIntervalInterstitial");
        }

        @Override
        public String getPreferencesKey() {
            return "last_interstitial_time";
        }
    },
    VIDEO_LONG {
        @Override
        public long getFreeze() {
            return getFreeze("freezeIntervalVideoVi");
        }

        @Override
        public String getPreferencesKey() {
            return "last_video_vi_time";
        }
    },
    VIDEO_SHORT {
        @Override
        public long getFreeze() {
            return getFreeze("freezeIntervalVideoVc");
        }

        @Override
        public String getPreferencesKey() {
            return "last_video_vc_time";
        }
    },
    VIDEO_PLAYLIST {
        @Override
        public long getFreeze() {
            return getFreeze("freezeIntervalVideoPl");
        }

        @Override
        public String getPreferencesKey() {
            return "last_video_pl_time";
        }
    },
    LIVE {
        @Override
        public long getFreeze() {
            return getFreeze("freezeIntervalLive");
        }

        @Override
        public String getPreferencesKey() {
            return "last_live_time";
        }
    };

    public abstract String getPreferencesKey();

    public abstract long getFreeze();

    public void report(Context context) {
        setLast(context, now());
    }

    /**
     * The check has no side effect; only report moves the stored time forward.
     */
    public boolean canShowNow(Context context) {
        return canShowDelay(context, 0);
    }

    public boolean canShowDelay(Context context, long delay) {
        return canShow(getLast(context), delay, getFreeze());
    }

    public final void setLast(Context context, long time) {
        String preference = getPreferencesKey();
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(preference, time)
                .apply();
    }

    public final long getLast(Context context) {
        String preference = getPreferencesKey();
        // Defaults to 0 when nothing has been reported, so the first check passes as soon as the
        // freeze interval is shorter than the current time.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(preference, 0);
    }

    public long getFreeze(String freezePreference) {
        Config config = ConfigProvider.getInstance();
        // The config value is in seconds, so 300 becomes 300000 ms.
        return TimeUnit.SECONDS.toMillis(config.getInt(freezePreference));
    }

    public final long now() {
        return TimeProvider.currentTimeMillis();
    }

    public final boolean canShow(long last, long delay, long interval) {
        // With last 1000, interval 60000 and now 50000, a delay of 0 gives 61000 <= 50000 and
        // blocks the ad, while a delay of 20000 gives 61000 <= 70000 and allows it.
        return last + interval <= now() + delay;
    }

}
