/*
 * Wraps MediaPlayerView so playback waits until the view has been drawn once inside React Native.
 * Construction attaches every player component and control, then each measure and layout pass
 * forces all descendants to take part. The first onDraw runs onReady, which removes those views,
 * sets mReady and plays any item that play stored in mPendingItem while not ready. After that,
 * play goes straight to the superclass.
 */
package fr.m6.m6replay.rn.bridge.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fr.m6.m6replay.media.MediaPlayerImpl;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.widget.MediaPlayerView;

public class ReactMediaPlayerView extends MediaPlayerView {
    /**
     * init dereferences this right after super(context), so it must already have been assigned
     * through createMediaPlayerImpl.
     */
    private ReactMediaPlayerImpl mMediaPlayer;

    /**
     * Only the latest item requested before the first draw is kept; an earlier pending item is
     * replaced.
     */
    private MediaItem mPendingItem;

    private boolean mReady = false;

    public ReactMediaPlayerView(Context context) {
        super(context);
        init();
    }

    @Override
    protected MediaPlayerImpl createMediaPlayerImpl(Context context) {
        mMediaPlayer = new ReactMediaPlayerImpl(context);
        return mMediaPlayer;
    }

    private void init() {
        setHandleKeyEvents(false);
        makeVisible();

        mMediaPlayer.addAllViews();

        // A ViewGroup skips onDraw unless this is cleared, and onDraw is what triggers onReady, so
        // without it queued media would never play.
        setWillNotDraw(false);
        setMediaPlayerBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before every measure and layout pass, so children added or hidden since the last
        // pass are also included.
        prepareForMeasureAndLayout(this);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        prepareForMeasureAndLayout(this);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // If contents are drawn, we are ready to play
        if (!isReady()) {
            onReady();
        }
    }

    private boolean isReady() {
        return mReady;
    }

    private void onReady() {
        // The views attached in init are removed before the first real play.
        mMediaPlayer.removeAllViews();

        mReady = true;
        if (mPendingItem != null) {
            // Calls super.play directly to bypass the deferral in this class's play.
            super.play(mPendingItem);
            mPendingItem = null;
        }
    }

    @Override
    public void play(MediaItem item) {
        if (isReady()) {
            super.play(item);
        } else {
            mPendingItem = item;
        }
    }

    // Makes every descendant take part in measure and layout:
    // frame layouts measure all their children and GONE views become INVISIBLE.
    public static void prepareForMeasureAndLayout(View view) {
        if (view instanceof ViewGroup) {
            if (view instanceof FrameLayout) {
                ((FrameLayout)view).setMeasureAllChildren(true);
            }

            ViewGroup viewGroup = (ViewGroup)view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View originalChild = viewGroup.getChildAt(i);
                prepareForMeasureAndLayout(originalChild);
            }
        }

        // Runs after the children are processed, so a GONE group's subtree is still prepared.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
