/*
 * Holds a deep link URI with an enabled flag; the Builder creates its target lazily, once, on the
 * first ensureTarget call.
 */
package app.deeplink2;

import android.net.Uri;

public final class DeepLinkTarget {
    public Uri uri;
    public boolean enabled;

    public static final class Builder {
        public DeepLinkTarget target;

        public final void ensureTarget() {
            if (target == null) {
                target = new DeepLinkTarget();
            }
        }

    }
}
