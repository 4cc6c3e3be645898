/*
 * Array-backed locale list that LocaleListCompat uses below API 24. The constructor drops
 * duplicates and stores clones in priority order, and get and size read that array. getFirstMatch
 * runs each supported tag through LocaleListCompat.parseTag and findIndex, which compares language
 * and then script or country, and keeps the lowest matching index. equals, hashCode and toString
 * depend only on the stored array and its order. getPlatformList returns null because there is no
 * platform list.
 */
package app.bundle2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

public final class LocaleListLegacy implements LocaleListImpl {
    /**
     * Deduplicated clones in the given order; it is the shared sEmptyList when built with no
     * locales.
     */
    public final Locale[] localeList;

    /**
     * Pseudo-locales: findIndex matches them only by full equality, never by language alone.
     */
    public static final Locale LOCALE_EN_XA = new Locale("en", "XA");
    public static final Locale LOCALE_AR_XB = new Locale("ar", "XB");

    public static final Locale[] sEmptyList = new Locale[0];

    static {
        LocaleListCompat.parseTag("en-Latn");
    }

    /**
     * Constructs a list containing the given Locales, in order of priority.
     */
    public LocaleListLegacy(Locale... list) {
        // An empty argument shares sEmptyList instead of allocating a new array.
        if (list.length == 0) {
            localeList = sEmptyList;
        } else {
            final ArrayList<Locale> localeList = new ArrayList<>();
            final HashSet<Locale> seenLocales = new HashSet<>();
            for (int i = 0; i < list.length; i++) {
                final Locale locale = list[i];
                if (locale == null) {
                    // A null entry fails the whole construction and names its position, e.g.
                    // "list[1] is null".
                    throw new NullPointerException("list[" + i + "] is null");
                } else if (!seenLocales.contains(locale)) {
                    // The list keeps a clone rather than the caller's own instance.
                    Locale copy = (Locale) locale.clone();
                    localeList.add(copy);
                    copy.getLanguage();
                    String country = copy.getCountry();
                    if (country != null && !country.isEmpty()) {
                        copy.getCountry();
                    }
                    seenLocales.add(copy);
                }
            }
            this.localeList = localeList.toArray(new Locale[]{});
        }
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public Locale getFirstMatch(String[] supportedLocales) {
        // The result is null only for an empty list; otherwise findFirstMatchIndex always yields a
        // valid index.
        final int idx = findFirstMatchIndex(Arrays.asList(supportedLocales));
        return idx == -1 ? null : localeList[idx];
    }

    @Override
    public Locale get(int index) {
        // An out-of-range index gives null instead of throwing.
        return index >= 0 && index < localeList.length ? localeList[index] : null;
    }

    private int findFirstMatchIndex(Collection<String> supportedTags) {
        final int length = localeList.length;
        // A single-locale list returns that locale without looking at the tags.
        if (length == 1) {
            return 0;
        } else if (length == 0) {
            return -1;
        } else {
            // Keeps the smallest index any tag matches. With list [fr, de, en] and tags ["en",
            // "de"], the indexes are 2 and then 1, so de wins. A hit at index 0 returns at once.
            int bestIndex = Integer.MAX_VALUE;
            for (String tag : supportedTags) {
                // Each tag is parsed with parseTag, so "en-US" and "en_US" behave alike.
                Locale locale = LocaleListCompat.parseTag(tag);
                int index = findIndex(locale);
                if (index == 0) {
                    return 0;
                }
                if (index < bestIndex) {
                    bestIndex = index;
                }
            }
            // When no tag matches, the first (highest-priority) locale is the fallback.
            return bestIndex == Integer.MAX_VALUE ? 0 : bestIndex;
        }
    }

    @Override
    public int size() {
        return localeList.length;
    }

    public static boolean isPseudoLocale(final Locale locale) {
        return LOCALE_EN_XA.equals(locale) || LOCALE_AR_XB.equals(locale);
    }

    /**
     * Minimally supported algorithm.
     */
    public int findIndex(Locale frameworkLocale) {
        // Returns the first stored index that matches, or Integer.MAX_VALUE when none does, so the
        // caller's minimum ignores the miss.
        int idx = 0;
        for (; idx < localeList.length; idx++) {
            Locale supported = localeList[idx];
            boolean matched = true;
            // Exact equality always matches, pseudo-locales included.
            if (!frameworkLocale.equals(supported)) {
                // Otherwise the languages must match and neither side may be a pseudo-locale, so a
                // plain "en" request never matches a stored ("en", "XA").
                if (frameworkLocale.getLanguage().equals(supported.getLanguage())
                        && !isPseudoLocale(frameworkLocale)
                        && !isPseudoLocale(supported)) {
                    // If the requested locale has a script, that script decides the match and its
                    // country is not checked.
                    String script = LocaleApi21.getScript(frameworkLocale);
                    if (!script.isEmpty()) {
                        // With a script, both scripts must be the same
                        matched = script.equals(LocaleApi21.getScript(supported));
                    } else {
                        // Without a script, a given country must be the same
                        String country = frameworkLocale.getCountry();
                        // An empty requested country matches any stored country: "en" matches a
                        // stored ("en", "GB"), but ("en", "US") does not.
                        if (!country.isEmpty() && !country.equals(supported.getCountry())) {
                            matched = false;
                        }
                    }
                } else {
                    matched = false;
                }
            }
            if (matched) {
                return idx;
            }
        }
        // Match not found
        return Integer.MAX_VALUE;
    }

    /**
     * @param other An {@link Object}
     * @return Returns true iff the other object is an instance of LocaleListLegacy and has
     * identical locales in the same order.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LocaleListLegacy)) {
            return false;
        }
        Locale[] otherTmp = ((LocaleListLegacy) other).localeList;
        if (localeList.length != otherTmp.length) {
            return false;
        }
        // Order matters here, so [en, fr] and [fr, en] are not equal.
        for (int i = 0; i < localeList.length; i++) {
            if (!localeList[i].equals(otherTmp[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return Returns the hash code based on the list of {@link Locale}s.
     */
    @Override
    public int hashCode() {
        // Uses the same 31-based fold as List.hashCode, so lists that are equal under equals hash
        // the same.
        int result = 1;
        for (Locale loc : localeList) {
            result = 31 * result + loc.hashCode();
        }
        return result;
    }

    /**
     * @return Returns the locales in brackets, separated by commas.
     */
    @Override
    public String toString() {
        // For example, [en_US,fr_FR] is built with no spaces after the commas.
        StringBuilder builder = new StringBuilder("[");
        for (int idx = 0; idx < localeList.length; idx++) {
            builder.append(localeList[idx]);
            if (idx < localeList.length - 1) {
                builder.append(',');
            }
        }
        builder.append("]");
        return builder.toString();
    }

    public static final class LocaleApi21 {
        private LocaleApi21() {
        }

        public static String getScript(Locale locale) {
            return locale.getScript();
        }
    }

    @Override
    public Object getPlatformList() {
        // Because this is null, a LocaleListWrapper compared against a legacy list never reports
        // equality.
        return null;
    }
}
