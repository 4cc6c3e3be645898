/*
 * Pairs a Settings object with an entry of the empty marker interface Tag.
 */
package app.bundle;

import config.Settings;

public final class BundlePair {
    public final Settings settings;

    public final Tag entry;

    public BundlePair(Settings settings, Tag entry) {
        this.settings = settings;
        this.entry = entry;
    }

    public interface Tag {
    }
}
