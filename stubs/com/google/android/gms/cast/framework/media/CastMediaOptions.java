// Stand-in for CastMediaOptions of the Google Cast framework (play-services-cast-framework), which no
// registry here serves.
package com.google.android.gms.cast.framework.media;

/**
 * Holds only the expanded controller activity, the notification options and the image picker; the
 * real class can also name a media intent receiver and turn the media session off.
 */
public class CastMediaOptions {
    private final String expandedControllerActivityClassName;
    private final NotificationOptions notificationOptions;
    private final ImagePicker imagePicker;

    CastMediaOptions(String expandedControllerActivityClassName, NotificationOptions notificationOptions, ImagePicker imagePicker) {
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.notificationOptions = notificationOptions;
        this.imagePicker = imagePicker;
    }

    public String getExpandedControllerActivityClassName() { return expandedControllerActivityClassName; }
    public NotificationOptions getNotificationOptions() { return notificationOptions; }
    public ImagePicker getImagePicker() { return imagePicker; }

    public static final class Builder {
        private String expandedControllerActivityClassName;
        private NotificationOptions notificationOptions = new NotificationOptions.Builder().build();
        private ImagePicker imagePicker;

        public Builder setExpandedControllerActivityClassName(String className) { expandedControllerActivityClassName = className; return this; }
        public Builder setNotificationOptions(NotificationOptions options) { notificationOptions = options; return this; }
        public Builder setImagePicker(ImagePicker picker) { imagePicker = picker; return this; }
        public CastMediaOptions build() {
            return new CastMediaOptions(expandedControllerActivityClassName, notificationOptions, imagePicker);
        }
    }
}
