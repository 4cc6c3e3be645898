/*
 * Drives the barker player overlay. It groups its views by screen side for the side-view
 * animation, shows the service name as title and the current chapter title as subtitle, and
 * reports full-screen and share clicks. The chapter lookup, the sharing text and the tagging calls
 * each check the stored media unit, so they produce nothing until setMediaUnit has run. onTick
 * reads the chapter index from the current BarkerQueueItem and refreshes the title and info view
 * only when that index differs from the last one seen.
 */
package fr.m6.m6replay.media.control.widget;

import android.view.View;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.media.MediaPlayer;
import app.playback.MediaPlayerController;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.Side;
import fr.m6.m6replay.media.control.BarkerControl;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.media.queue.item.BarkerQueueItem;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.util.ArrayUtils;

import java.util.HashMap;
import java.util.Map;

public class TouchBarkerControl extends PlayerInfoVideoControl implements BarkerControl {
    private MediaUnit mMediaUnit;
    private Map<Side, View[]> mTranslatedSideViews;
    private Map<Side, View[]> mBoundedSideViews;
    private View[] mCenterViews;

    /**
     * -1 means no chapter has been shown yet. It matches the value onTick uses when the queue item
     * is not a barker item, so no refresh happens in that case.
     */
    private int mCurrentChapterIndex = -1;
    private int mDefaultChapter = 0;

    @Override
    public void init(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        super.init(mediaPlayer, mediaPlayerController);

        // Init SideViewPresenter views by Side
        mTranslatedSideViews = new HashMap<>();
        mTranslatedSideViews.put(Side.BOTTOM, ArrayUtils.mergeArraysAndFilterNulls(
                new View[]{
                        getButtonsView(),
                        getPausedTextView()}));
        mTranslatedSideViews.put(Side.RIGHT, ArrayUtils.mergeArraysAndFilterNulls(
                createFullScreenButtonsArray(),
                new View[]{
                        getInfoButton(),
                        getSharingView(),
                        getChromecastView(),
                        getCloseCaptionsButton(),
                        getPausedTextView()}));

        mBoundedSideViews = new HashMap<>();
        // The bottom side has no bounded views, so an empty array is stored here rather than null.
        mBoundedSideViews.put(Side.BOTTOM, new View[]{});
        mBoundedSideViews.put(Side.RIGHT,
                ArrayUtils.mergeArraysAndFilterNulls(
                        new View[]{
                                getView().findViewById(R.id.title_group)}));

        // Init SideViewPresenter translated center views
        mCenterViews =
                ArrayUtils.mergeArraysAndFilterNulls(
                        new View[]{
                                getResumeImageView(),
                        });
    }

    @Override
    public View[] getTranslatedViews(Side side) {
        // Returns null for any side other than BOTTOM or RIGHT, because init fills only those two
        // keys.
        return mTranslatedSideViews.get(side);
    }

    @Override
    public View[] getBoundedViews(Side side) {
        return mBoundedSideViews.get(side);
    }

    @Override
    public View[] getCenterViews(Side side) {
        // The same center views are returned for every side.
        return mCenterViews;
    }

    @Override
    public View getResumeView() {
        return getResumeImageView();
    }

    @Override
    public View getSharingTextView() {
        return getPausedTextView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_barker_control;
    }

    public void setMediaUnit(MediaUnit mediaUnit) {
        mMediaUnit = mediaUnit;
        // The argument must not be null and must have a media, because its service is read here.
        setService(mediaUnit.getMedia().getService());
        // Resets the default chapter to 0. The two-argument overload then overwrites it, so
        // calling this overload on its own drops any earlier default.
        mDefaultChapter = 0;
    }

    @Override
    public void setMediaUnit(MediaUnit mediaUnit, int defaultChapter) {
        setMediaUnit(mediaUnit);
        mDefaultChapter = defaultChapter;
    }

    @Override
    public String getTitle() {
        return Service.getTitle(getService());
    }

    @Override
    public String getSubTitle() {
        Clip.Chapter chapter = getCurrentChapterFromPosition();
        return chapter != null ? chapter.getTitle() : null;
    }

    /**
     * Barker items report no episode, description, timing or image, so the info view gets null or
     * zero for each of these.
     */
    @Override
    protected String getEpisode() {
        return null;
    }

    @Override
    protected String getDescription() {
        return null;
    }

    @Override
    protected long getDuration() {
        return 0;
    }

    @Override
    protected long getStart() {
        return 0;
    }

    @Override
    protected long getEnd() {
        return 0;
    }

    @Override
    protected String getImageUrl() {
        return null;
    }

    @Override
    protected String getSharingTitle() {
        return getTitle();
    }

    @Override
    protected CharSequence getSharingText() {
        CharSequence sharingText = null;
        if (mMediaUnit != null) {
            sharingText = WebServices.getBarkerSharingUrl(mMediaUnit.getMedia());
        }

        return sharingText;
    }

    @Override
    protected void onFullScreenButtonClicked() {
        super.onFullScreenButtonClicked();

        if (mMediaUnit != null) {
            // The flag is the negation of isFullScreen as read after the superclass handler has
            // run.
            TaggingPlanImpl.getInstance().reportPlayerFullscreenBarkerClick(mMediaUnit, !getMediaPlayer().isFullScreen());
        }
    }

    @Override
    protected void onShared() {
        super.onShared();

        if (mMediaUnit != null) {
            TaggingPlanImpl.getInstance().reportPlayerShareBarkerEvent(mMediaUnit);
        }
    }

    @Override
    public void onTick(PlayerState playerState, long position) {
        int currentChapter = -1;
        if (getQueueItem() instanceof BarkerQueueItem) {
            BarkerQueueItem queueItem = (BarkerQueueItem) getQueueItem();
            currentChapter = queueItem.getCurrentChapterIndexFromPosition();
        }

        // Example: if the chapter index on successive ticks is 0, 0, 1, only the first tick (from
        // -1 to 0) and the change to 1 call updateTitle and refresh the info view.
        if (currentChapter != mCurrentChapterIndex) {
            mCurrentChapterIndex = currentChapter;
            updateTitle();
            getPlayerInfoView().update(getImageUrl(), getTitle(), getSubTitle(), getEpisode(), getDescription(), getDuration());
        }
    }

    public Clip.Chapter getCurrentChapterFromPosition() {
        if (mMediaUnit != null && mMediaUnit.getClip() != null && getQueueItem() instanceof BarkerQueueItem) {
            BarkerQueueItem queueItem = (BarkerQueueItem) getQueueItem();
            int index = queueItem.getCurrentChapterIndexFromPosition();
            // Any index outside the clip's chapter list, including -1, gives null, which leaves
            // the subtitle empty.
            if (index >= 0 && index < mMediaUnit.getClip().getChapters().size()) {
                return mMediaUnit.getClip().getChapters().get(index);
            }
        }
        return null;
    }
}
