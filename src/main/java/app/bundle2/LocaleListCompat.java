/*
 * Wraps a list of locales behind LocaleListImpl so callers use one type across API levels. From
 * API 24 it wraps the platform LocaleList, and below that a LocaleListLegacy array. Equality,
 * hashing and text all forward to the wrapped impl. parseTag turns a tag such as "en-US" or
 * "en_US" into a Locale and is what the legacy matching code uses.
 */
package app.bundle2;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleListImpl impl;
    /**
     * Built with no locales, so on API 24 and up it wraps an empty platform list and below that an
     * empty legacy list.
     */
    public static final LocaleListCompat EMPTY = create();

    public LocaleListCompat(LocaleListImpl impl) {
        this.impl = impl;
    }

    public static LocaleListCompat create(Locale... locales) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new LocaleListCompat(new LocaleListWrapper(LocaleListCompat.LocaleListApi24.create(locales)));
        } else {
            return new LocaleListCompat(new LocaleListLegacy(locales));
        }
    }

    public Locale getLocale(int index) {
        return impl.get(index);
    }

    @Override
    public boolean equals(Object other) {
        // Two lists are equal only when their impls are equal, which forwards to the wrapper or
        // legacy equals.
        return other instanceof LocaleListCompat && impl.equals(((LocaleListCompat) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    public String toString() {
        return impl.toString();
    }

    public static final class LanguageTagApi21 {
        public static Locale forLanguageTag(String languageTag) {
            return Locale.forLanguageTag(languageTag);
        }
    }

    public static final class LocaleListApi24 {
        public static LocaleList create(Locale... locales) {
            return new LocaleList(locales);
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }
    }

    /**
     * languageTag must not be null, since contains is called on it first.
     */
    public static Locale parseTag(String languageTag) {
        // Accepts either '-' or '_' as separator
        if (languageTag.contains("-")) {
            // Splits with limit -1 so trailing empty parts are kept; "en-US" gives Locale("en",
            // "US"), and only the first three parts are used.
            String[] subTags = languageTag.split("-", -1);
            if (subTags.length > 2) {
                return new Locale(subTags[0], subTags[1], subTags[2]);
            } else if (subTags.length > 1) {
                return new Locale(subTags[0], subTags[1]);
            } else if (subTags.length == 1) {
                return new Locale(subTags[0]);
            }
        } else if (!languageTag.contains("_")) {
            // With neither separator present, the whole tag becomes the language.
            return new Locale(languageTag);
        } else {
            // Same rules as the '-' branch, so "en_US" and "en-US" give the same Locale.
            String[] subTags = languageTag.split("_", -1);
            if (subTags.length > 2) {
                return new Locale(subTags[0], subTags[1], subTags[2]);
            } else if (subTags.length > 1) {
                return new Locale(subTags[0], subTags[1]);
            } else if (subTags.length == 1) {
                return new Locale(subTags[0]);
            }
        }
        throw new IllegalArgumentException("Can not parse language tag: [" + languageTag + "]");
    }
}
