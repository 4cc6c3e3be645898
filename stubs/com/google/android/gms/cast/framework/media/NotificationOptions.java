// Stand-in for NotificationOptions of the Google Cast framework (play-services-cast-framework), which
// no registry here serves.
package com.google.android.gms.cast.framework.media;

/**
 * Keeps only the target activity, unlike the real class with its actions and icons.
 */
public class NotificationOptions {
    private final String targetActivityClassName;

    NotificationOptions(String targetActivityClassName) {
        this.targetActivityClassName = targetActivityClassName;
    }

    public String getTargetActivityClassName() { return targetActivityClassName; }

    public static final class Builder {
        private String targetActivityClassName;

        public Builder setTargetActivityClassName(String className) { targetActivityClassName = className; return this; }
        public NotificationOptions build() { return new NotificationOptions(targetActivityClassName); }
    }
}
