/*
 * Plays one clip in a loop as a barker queue item, and jumps to a default chapter only the first
 * time the player is prepared. It adds the barker reporters from BarkerReporterLocator to the
 * inherited reporters, and sends player errors to TaggingPlanImpl as live errors. It also wires
 * the BarkerControl to this item, its player and its media unit. Chapter lookup and seeking read
 * the chapters of getClip(). The default chapter and the first-start flag go into the parcel, so a
 * restored item that has already jumped does not jump again.
 */
package fr.m6.m6replay.media.queue.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollevia.common.util.ParcelUtils;

import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.media.SplashDescriptor;
import fr.m6.m6replay.media.control.BarkerControl;
import fr.m6.m6replay.media.control.ControlLocator;
import app.resource.UriResource;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.media.reporter.BarkerReporterLocator;
import fr.m6.m6replay.media.reporter.Reporter;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.MediaUnit;

import java.util.ArrayList;
import java.util.List;

public class BarkerQueueItem extends AbstractClipQueueItem {

    /**
     * True until the first onPrepared. It is parceled, so it survives a save and restore.
     */
    private boolean mFirstStart;

    /**
     * An index into getClip().chapters. setChapter ignores a value outside that range.
     */
    private int mDefaultChapter;

    public BarkerQueueItem(SplashDescriptor splashDescriptor, MediaUnit mediaUnit, int defaultChapter) {
        super(splashDescriptor, mediaUnit);
        mDefaultChapter = defaultChapter;
        mFirstStart = true;
    }

    @Override
    protected boolean restartOnPlayerCompleted() {
        // Always true for the inherited completion check, whatever the clip or state.
        return true;
    }

    @Override
    protected List<Reporter> createReporters() {
        List<Reporter> reporterList = super.createReporters();
        // The inherited list may be null. A fresh list lets the barker reporters still be added.
        if (reporterList == null) {
            reporterList = new ArrayList<>();
        }
        // Without a context no barker reporters are added, and only the inherited ones are
        // returned.
        if (getContext() != null) {
            reporterList.addAll(BarkerReporterLocator.getInstance().create(getContext(), getService(), getMediaUnit()));
        }
        return reporterList;
    }

    @Override
    protected void onPrepared() {
        super.onPrepared();
        // One-shot. Later prepares keep their position instead of jumping back to the default
        // chapter.
        if (mFirstStart) {
            mFirstStart = false;
            setChapter(mDefaultChapter);
        }
    }

    @Override
    public void onStateChanged(PlayerState player, PlayerState.Status status) {
        super.onStateChanged(player, status);

        switch (status) {
            case ERROR:
                // Only ERROR triggers a report here. Every other status just reaches the super
                // handler.
                TaggingPlanImpl.getInstance().reportPlayerLiveError(getService(), new MediaPlayerError.PlayerError(player.getError()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void attachControl() {
        // The concrete control class comes from ControlLocator. If no such control is registered,
        // nothing is attached or shown.
        BarkerControl liveControl = getController().getControl(ControlLocator.getControlClass(BarkerControl.class));
        if (liveControl != null) {
            liveControl.attach(this);
            liveControl.setPlayer(getPlayer());
            liveControl.setMediaUnit(getMediaUnit(), mDefaultChapter);
            getController().showControl(ControlLocator.getControlClass(BarkerControl.class));
        }
    }

    @Override
    protected void detachControl() {
        BarkerControl liveControl = getController().getControl(ControlLocator.getControlClass(BarkerControl.class));
        if (liveControl != null) {
            // The control is reset before it is detached, so it drops this item's state while
            // still attached.
            liveControl.reset();
            liveControl.detach();
        }
    }

    public void setChapter(int index) {
        // Out-of-range indexes are ignored. With 3 chapters, index 3 or -1 does nothing.
        if (index >= 0 && index < getClip().chapters.size()) {
            int currentChapter = getCurrentChapterIndexFromPosition();
            // A -1 result (not playing, or between chapters) never equals a valid index, so a seek
            // always follows in that case.
            if (currentChapter != index) {
                getPlayer().seekTo(getClip().chapters.get(index).startPosition);
            }
        }
    }

    /**
     * Returns the first chapter whose half-open range [start, end) holds the current position. It
     * returns -1 with no player, with a status other than PLAYING or PAUSED, or when the position
     * is in no chapter. For example, with chapters [0,1000) and [1000,2000), position 1000 gives
     * 1.
     */
    public int getCurrentChapterIndexFromPosition() {
        Player2<UriResource> player = getPlayer();
        if (player != null) {
            PlayerState.Status status = player.getStatus();
            if (status == PlayerState.Status.PLAYING || status == PlayerState.Status.PAUSED) {
                long currentPosition = player.getCurrentPosition();

                List<Clip.Chapter> chapters = getClip().chapters;
                int len = chapters.size();

                for (int i = 0; i < len; i++) {
                    Clip.Chapter chapter = chapters.get(i);
                    if (chapter.startPosition <= currentPosition && currentPosition < chapter.endPosition) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /* Implementation of Parcelable interface */

    public static Parcelable.Creator<BarkerQueueItem> CREATOR = new Parcelable.Creator<BarkerQueueItem>() {
        @Override
        public BarkerQueueItem createFromParcel(Parcel in) {
            return new BarkerQueueItem(in);
        }

        @Override
        public BarkerQueueItem[] newArray(int size) {
            return new BarkerQueueItem[size];
        }
    };

    /**
     * The read order must mirror writeToParcel: super fields, then the int, then the boolean.
     */
    protected BarkerQueueItem(Parcel in) {
        super(in);
        mDefaultChapter = in.readInt();
        mFirstStart = ParcelUtils.readBooleanValue(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mDefaultChapter);
        ParcelUtils.writeBooleanValue(dest, mFirstStart);
    }
}
