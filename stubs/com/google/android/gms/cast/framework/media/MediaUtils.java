// Stand-in for MediaUtils of the Google Cast framework (play-services-cast-framework), which no
// registry here serves.
package com.google.android.gms.cast.framework.media;

import android.net.Uri;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import java.util.List;
import com.google.android.gms.common.images.WebImage;

public final class MediaUtils {
    private MediaUtils() {}

    /** The address of the media's image at this index, or null when it has none there. */
    public static Uri getImageUri(MediaInfo mediaInfo, int index) {
        MediaMetadata metadata = mediaInfo == null ? null : mediaInfo.getMetadata();
        if (metadata == null) return null;
        List<WebImage> images = metadata.getImages();
        return index >= 0 && index < images.size() ? images.get(index).getUrl() : null;
    }
}
