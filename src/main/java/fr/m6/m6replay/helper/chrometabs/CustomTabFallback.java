package fr.m6.m6replay.helper.chrometabs;

import android.net.Uri;

/**
 * Opens a URI some other way when Custom Tabs cannot be used (see CustomTabActivityHelper).
 */
public interface CustomTabFallback {
    /**
     * Returns true when something was started to open the URI.
     */
    boolean openUri(Uri uri);
}
