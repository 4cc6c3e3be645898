// Stand-in for ImagePicker of the Google Cast framework (play-services-cast-framework), which no
// registry here serves: by default, the first image of the metadata, as the real one.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public class ImagePicker {
    public static final int IMAGE_TYPE_UNKNOWN = 0;
    public static final int IMAGE_TYPE_NOTIFICATION_THUMBNAIL = 1;
    public static final int IMAGE_TYPE_LOCK_SCREEN_BACKGROUND = 2;
    public static final int IMAGE_TYPE_MINI_CONTROLLER_THUMBNAIL = 3;
    public static final int IMAGE_TYPE_EXPANDED_CONTROLLER_BACKGROUND = 4;

    public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints hints) {
        if (mediaMetadata == null || !mediaMetadata.hasImages()) return null;
        return mediaMetadata.getImages().get(0);
    }
}
