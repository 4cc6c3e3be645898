/*
 * Builds a LocaleListCompat from a Configuration. On API 24 and up it wraps the full platform list
 * from getLocales, and below that it wraps only the single configuration.locale.
 */
package app.bundle2;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

public final class LocaleListFactory {
    public static LocaleListCompat create(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList wrapper = ConfigurationApi24.getLocales(configuration);
            return new LocaleListCompat(new LocaleListWrapper(wrapper));
        } else {
            return LocaleListCompat.create(configuration.locale);
        }
    }

    /**
     * Its getLocales is reached only after the SDK_INT check in create.
     */
    public static final class ConfigurationApi24 {
        private ConfigurationApi24() {}

        public static LocaleList getLocales(Configuration configuration) {
            return configuration.getLocales();
        }
    }
}
