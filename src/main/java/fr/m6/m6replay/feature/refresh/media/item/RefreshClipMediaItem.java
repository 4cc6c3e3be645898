/*
 * Builds the playback queue for a clip media. On initialize it shows the loading screen for the
 * media's main service. When asked to play a unit, it checks the clip's areas and rating, may
 * first set a content rating warning item, and then sets a RefreshClipQueueItem that carries the
 * tag folder and, when session reporting applies, a session already loaded. The tag folder is the
 * only state added to the base class, and it travels through the parcel after the base fields.
 */
package fr.m6.m6replay.feature.refresh.media.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.m6.m6replay.feature.heartbeat.SessionInfoProvider;
import fr.m6.m6replay.feature.refresh.media.queue.item.RefreshClipQueueItem;
import app.loader2.ReplaySource;
import app.policy.ContentRatingInitializer;
import fr.m6.m6replay.media.queue.item.ContentRatingWarningQueueItem;
import fr.m6.m6replay.model.replay.rating.ContentRating;
import app.playback.MediaPlayerController;
import fr.m6.m6replay.media.control.configurator.ErrorConfig;
import fr.m6.m6replay.media.control.configurator.ErrorConfiguratorLocator;
import fr.m6.m6replay.media.item.AbstractClipsMediaItem;
import fr.m6.m6replay.media.queue.Queue;
import fr.m6.m6replay.media.MediaPlayerImpl;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;

public class RefreshClipMediaItem extends AbstractClipsMediaItem {
    /**
     * Nullable folder that is handed to each clip queue item built here. It is written to and read
     * from the parcel after the superclass fields.
     */
    private final TagFolder mTagFolder;

    public RefreshClipMediaItem(@NonNull Media media, @Nullable TagFolder tagFolder) {
        super(media);

        mTagFolder = tagFolder;
    }

    @Override
    public void initialize(@NonNull MediaPlayerController mediaPlayerController) {
        // The base initialize runs first. The controller is then cast to MediaPlayerImpl to show
        // loading, so a controller of any other type throws ClassCastException here.
        super.initialize(mediaPlayerController);

        ((MediaPlayerImpl) mediaPlayerController).showLoading(mMedia.getMainService());
    }

    @Override
    public void playMediaUnit(@NonNull MediaPlayerController mediaPlayerController, @NonNull Queue queue, @Nullable MediaUnit mediaUnit) {
        // A null unit, or a unit without a clip, falls through and nothing is set on the queue.
        Clip clip = mediaUnit != null ? mediaUnit.clip : null;
        if (clip != null && checkRestrictions(mediaPlayerController.getContext(), mediaUnit)) {
            // The warning item is set as current before the clip item below, so the queue receives
            // the two calls in that order.
            addContentRatingWarningQueueItemIfNeeded(mediaPlayerController, queue, clip.contentRating);

            // A session is built and loaded up front only when shouldReportSession holds;
            // otherwise null is passed as the queue item's initial session.
            ReplaySource session = RefreshClipQueueItem.shouldReportSession() ?
                    new ReplaySource(SessionInfoProvider.INSTANCE.getSessionInfo(), mediaUnit) : null;

            if (session != null) {
                session.load();
            }

            RefreshClipQueueItem clipItem =
                    new RefreshClipQueueItem(null, mediaUnit, mTagFolder, session);
            queue.setCurrentItem(clipItem);
        }
    }

    /**
     * Whether the clip may play here: its areas are accessible and its rating may be watched now.
     */
    private boolean checkRestrictions(Context context, MediaUnit mediaUnit) {
        return canAccessAreas(mediaUnit.clip.flags) && ContentRatingInitializer.manager.isRestricted(mediaUnit.clip::getContentRating);
    }

    /**
     * Queues the content rating warning ahead of the clip when its rating is above the threshold.
     */
    private void addContentRatingWarningQueueItemIfNeeded(MediaPlayerController controller, Queue queue, ContentRating rating) {
        if (ContentRatingInitializer.manager.thresholdRating != null && ContentRatingInitializer.manager.isAboveThreshold(rating)) {
            ContentRatingWarningQueueItem.Factory factory = controller.getScope().getInstance(ContentRatingWarningQueueItem.Factory.class);
            queue.setCurrentItem(new ContentRatingWarningQueueItem(factory.getCommonDeepLinkCreator(), rating));
        }
    }

    /**
     * Fixed flag: no following medias are needed for a clip.
     */
    protected boolean needNextMedias() {
        return false;
    }

    /**
     * Fixed flag: related content is wanted.
     */
    protected boolean needRelatedContent() {
        return true;
    }

    /**
     * Looks up the error configurator registered for RefreshClipQueueItem, so errors are
     * configured the same way as in the queue item.
     */
    protected void configureError(ErrorConfig errorConfig) {
        ErrorConfiguratorLocator
                .getErrorConfigurator(RefreshClipQueueItem.class)
                .configureError(errorConfig);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: base fields first, then the tag
        // folder.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mTagFolder, flags);
    }

    protected RefreshClipMediaItem(Parcel in) {
        super(in);
        // TagFolder's class loader is needed to rebuild the parcelable. Reads mirror the order
        // used in writeToParcel.
        this.mTagFolder = in.readParcelable(TagFolder.class.getClassLoader());
    }

    public static final Parcelable.Creator<RefreshClipMediaItem> CREATOR = new Parcelable.Creator<RefreshClipMediaItem>() {
        @Override
        public RefreshClipMediaItem createFromParcel(Parcel source) {
            return new RefreshClipMediaItem(source);
        }

        @Override
        public RefreshClipMediaItem[] newArray(int size) {
            return new RefreshClipMediaItem[size];
        }
    };
}
