package fr.m6.m6replay.model.live;

import android.util.Pair;

import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.PremiumContent;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.provider.EpgProvider;
import fr.m6.m6replay.provider.TimeProvider;

/**
 * Barker live item implementation.
 */
public class BarkerLiveItem implements LiveItem {

    private Media mMedia;
    private String mTitle;
    private long mDuration;
    private long mStartTime;
    private long mEndTime;
    private Image mImage;

    /**
     * Creates a new barker live item.
     *
     * @param media A {@link Media} representing the live item.
     */
    private BarkerLiveItem(Media media) {
        mMedia = media;
        // Title, times and image are worked out once, here. Start and end times reflect the moment
        // of construction and do not move afterwards.
        update();
    }

    /**
     * Creates a new barker live item based on given media.
     *
     * @param media A {@link Media} representing the live item.
     * @return A new barker live item.
     */
    public static BarkerLiveItem create(Media media) {
        return new BarkerLiveItem(media);
    }

    /**
     * Updates the live item from the barker's current chapter, or from the media itself if there is none.
     */
    private void update() {
        Clip firstClip = mMedia.getFirstClip();
        Pair<Integer, Long> chapterPair = EpgProvider.computeBarkerCurrentChapter(mMedia);

        //chapterIndex, offset in chapter
        final int chapterIndex = chapterPair.first;
        // The offset is subtracted from a millisecond clock, so the offset and the durations must
        // also be in milliseconds.
        final long offset = chapterPair.second;
        final long now = TimeProvider.localDateNow().getTime();

        // With no clip, or an index outside the chapter list, the whole media is used, still with
        // the same offset. Example: now=10000, offset=4000, duration=6000 gives start 6000 and end
        // 12000.
        if (firstClip != null && chapterIndex >= 0 && chapterIndex < firstClip.getChapters().size()) {
            //getting current chapter
            Clip.Chapter barkerCurrentChapter = firstClip.getChapters().get(chapterIndex);
            mTitle = barkerCurrentChapter.getTitle();
            mDuration = barkerCurrentChapter.getDuration();
            mStartTime = now - offset;
            mEndTime = mStartTime + mDuration;
            mImage = barkerCurrentChapter.getMainImage();
        } else {
            mTitle = mMedia.getTitle();
            mDuration = mMedia.getDuration();
            mStartTime = now - offset;
            mEndTime = mStartTime + mDuration;
            mImage = mMedia.getMainImage();
        }
    }

    // LiveItem impl

    @Override
    public Service getService() {
        return mMedia.getService();
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getDescription() {
        return mMedia.getDescription();
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public long getStartTime() {
        return mStartTime;
    }

    @Override
    public long getEndTime() {
        return mEndTime;
    }

    @Override
    public Image getMainImage() {
        return mImage;
    }

    @Override
    public PremiumContent getPremiumContent() {
        return mMedia;
    }

    public Media getMedia() {
        return mMedia;
    }
}
