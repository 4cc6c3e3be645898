/*
 * Common contract for the platform-backed and array-backed locale lists that LocaleListCompat
 * delegates to.
 */
package app.bundle2;

import java.util.Locale;

public interface LocaleListImpl {
    Locale get(int index);
    Locale getFirstMatch(String[] strArr);
    Object getPlatformList();
    int size();
}
