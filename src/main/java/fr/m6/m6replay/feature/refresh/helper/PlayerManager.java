/*
 * Drives autoplay of video items in a vertical RecyclerView: the player item that the center logic
 * picks is played, muted, while players leaving the screen are paused, stopped, reset or released.
 * Scroll listeners choose the item to play and may defer that choice through delayed Handler
 * messages, which are dropped while a fling is still settling. A tap on a player unmutes it and
 * dims everything around it by fading in a HoleDrawable as the foreground of the main frame
 * layout, with its hole refitted over the player on every scroll and layout change.
 * mCurrentPlayingHolder is the state most methods share, and play, pause, stop, reset and release
 * all go through configure and updateCurrentPlayingHolder so the manager's listeners sit only on
 * the current player. The host must forward onPause, onResume, onDestroyView,
 * onConfigurationChanged and key events.
 */
package fr.m6.m6replay.feature.refresh.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.animation.SimpleAnimatorListener;
import fr.m6.m6replay.feature.refresh.drawable.HoleDrawable;
import fr.m6.m6replay.manager.AppManager;
import fr.m6.m6replay.media.FullScreenable;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.helper.SystemUiVisibilityHelper;
import fr.m6.m6replay.media.helper.orientation.OrientationManager;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.presenter.FrameLayoutPresenter;
import fr.m6.m6replay.media.presenter.Presenter;
import fr.m6.m6replay.media.widget.MediaPlayerView;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.util.ViewUtils;

/**
 * The Adapter type must be both a RecyclerView adapter and a MediaPlayerAdapter, so the manager
 * can ask which positions hold players and push decoration visibility to it. KeyEvent.Callback
 * lets the host route hardware keys to the current player.
 */
public class PlayerManager<Adapter extends RecyclerView.Adapter<?> & PlayerManager.MediaPlayerAdapter> implements KeyEvent.Callback {
    /**
     * Codes for delayed work on mHandler: arg1 carries the adapter position for MSG_PLAY_POSITION,
     * and 1 or 0 for the animated flag of MSG_CENTER_PLAYER_POSITION.
     */
    private static final int MSG_PLAY_POSITION = 1;
    private static final int MSG_CENTER_PLAYER_POSITION = 2;
    private static final int MSG_MATCH_HOLE = 3;
    /**
     * Floor, in milliseconds, applied to every smooth scroll duration that mLinearSmoothScroller
     * computes.
     */
    private static final int MIN_SCROLL_DURATION = 150;
    /**
     * Alpha of the overlay when fully obscured, and also the divisor that turns an alpha distance
     * into a fraction of the 250 ms fade.
     */
    private static final int HOLE_ALPHA = 200;
    /**
     * Action of the local broadcast sent synchronously by notifyRequestDecorationVisibility;
     * receivers subclass RequestNavigationVisibilityBroadcastReceiver.
     */
    private static final String ACTION_REQUEST_NAVIGATION_VISIBILITY = "ACTION_REQUEST_NAVIGATION_VISIBILITY";
    private static final String EXTRA_NAVIGATION_VISIBLE = "EXTRA_NAVIGATION_VISIBLE";
    /**
     * Built with the constructor that takes no Looper, so messages run on the looper of the thread
     * that created the manager.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean handled = true;
            switch (msg.what) {
                case MSG_PLAY_POSITION:
                    // A delayed play request that fires while a fling is still settling is
                    // dropped, not rescheduled.
                    if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                        playPosition(msg.arg1);
                    }
                    break;
                case MSG_CENTER_PLAYER_POSITION:
                    centerPlayerPosition(msg.arg1 > 0);
                    break;
                case MSG_MATCH_HOLE:
                    matchHole();
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        }
    });
    /**
     * Registered on the RecyclerView itself and on the item views of the current and visible
     * holders, so a size or position change in any of them re-centers the player and moves the
     * hole.
     */
    private final View.OnLayoutChangeListener mLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int width = right - left;
            int height = bottom - top;
            int oldWidth = oldRight - oldLeft;
            int oldHeight = oldBottom - oldTop;
            // A size change, such as after rotation, moves the center: the player is re-centered
            // at once, then again on the next pass of the message loop with delay 0, after the
            // pending layout has run.
            if ((width != oldWidth || height != oldHeight) && getPlayingPosition() != RecyclerView.NO_POSITION) {
                centerPlayerPosition(false);
                sendCenterPlayerPosition(false, 0);
            }

            // Any bounds change while obscured shifts the player on screen, so the hole is
            // refitted now and once more after the layout pass.
            if ((left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) && isObscured()) {
                matchHole();
                sendMatchHole(0);
            }
        }
    };

    /**
     * These three listeners are attached to the current player only by configureListener(true),
     * and are detached whenever a player is configured with false.
     */
    private final MediaPlayer.StatusListener mMediaPlayerListener;
    private final Presenter.OnRequestResetTransformsListener mOnRequestResetTransformsListener;
    private final FullScreenable.OnFullScreenModeChangedListener mOnFullScreenModeChangedListener;

    private final Adapter mAdapter;
    private final Activity mActivity;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final LinearSmoothScroller mLinearSmoothScroller;
    private final SlidingCenterOnScrollListener mSlidingCenterOnScrollListener;

    /**
     * Hosts the HoleDrawable as its foreground; hole coordinates are relative to this layout.
     */
    private FrameLayout mMainFrameLayout;
    private HoleDrawable mHoleDrawable;
    /**
     * Holder the hole should follow instead of the playing one; playNextPosition sets it. When it
     * is null, getVisibleHolder falls back to mCurrentPlayingHolder.
     */
    private RecyclerView.ViewHolder mVisibleHolder;
    /**
     * The one holder whose player carries the manager's listeners. Its adapter position is the
     * playing position, and NO_POSITION is used when it is null.
     */
    private MediaPlayerViewHolder mCurrentPlayingHolder;

    /**
     * Non-null only while the matching fade runs; isObscured and isUnObscured treat a running fade
     * as the state it heads to.
     */
    private ObjectAnimator mObscureAnim;
    private ObjectAnimator mUnObscureAnim;
    /**
     * Set only when a fade ends: true after obscuring completes, false after unobscuring
     * completes.
     */
    private boolean mObscured;
    private final SystemUiVisibilityHelper mSystemUiVisibilityHelper;

    /**
     * Scratch buffer for getLocationOnScreen, reused on every scroll frame to avoid allocations.
     */
    private int[] mTempLoc = new int[2];
    private RectF mHole = new RectF();

    /**
     * Cleared by onDestroyView so that onCenterComputed no longer starts playback afterwards.
     */
    private boolean mViewCreated = true;

    /**
     * Wires every listener onto the RecyclerView and creates the overlay drawable; nothing plays
     * until the center listener or a tap chooses an item.
     */
    public PlayerManager(Activity activity, FrameLayout mainFrameLayout, FrameLayout debugCenterFrameLayout, RecyclerView recyclerView, LinearLayoutManager layoutManager, Adapter adapter) {

        mActivity = activity;
        mSystemUiVisibilityHelper = new SystemUiVisibilityHelper(mActivity);

        mRecyclerView = recyclerView;
        mLayoutManager = layoutManager;
        mAdapter = adapter;

        // Detaching the RecyclerView then recycles its children, which routes each player holder
        // through the recycler listener below to be reset.
        mLayoutManager.setRecycleChildrenOnDetach(true);

        // Every recycled player holder is reset, which also clears it as the current holder if it
        // was playing.
        mRecyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (holder instanceof MediaPlayerViewHolder) {
                    reset((MediaPlayerViewHolder) holder);
                }
            }
        });

        // The gesture detector sees events both while intercepting and while the RecyclerView owns
        // the gesture. When onSingleTapUp acts, the detector returns true from intercept and the
        // RecyclerView takes the tap from its children.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            GestureDetectorCompat mGestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
                private int[] mTempLoc = new int[2];
                private Rect mRect = new Rect();

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    boolean onClick = false;

                    // The tapped child is found from view-local coordinates, but the hit test
                    // below compares raw screen coordinates with the player's screen bounds, so a
                    // tap on the item outside its player does nothing.
                    int touchedChildIndex = getChildIndexAt((int) e.getX(), (int) e.getY());
                    View touchedView = mRecyclerView.getChildAt(touchedChildIndex);
                    int position = getViewLayoutPosition(touchedView);
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);

                    if (holder instanceof MediaPlayerViewHolder) {
                        MediaPlayerView mediaPlayerView = ((MediaPlayerViewHolder) holder).getMediaPlayer();

                        // Only handle the touch if it is inside the player
                        mediaPlayerView.getLocationOnScreen(mTempLoc);
                        mRect.set(mTempLoc[0], mTempLoc[1], mTempLoc[0] + mediaPlayerView.getWidth(), mTempLoc[1] + mediaPlayerView.getHeight());
                        if (mRect.contains((int) e.getRawX(), (int) e.getRawY())) {
                            // Play the touched item
                            if (PlayerManager.this.getPlayingPosition() != position) {
                                onClick = true;
                                PlayerManager.this.playPosition(position);
                            }

                            // Unmute on touch
                            if (mCurrentPlayingHolder != null && isMuted(mCurrentPlayingHolder)) {
                                PlayerManager.this.setSoundEnabled(mCurrentPlayingHolder, true);
                            }

                            // Obscure player on touch
                            if (isUnObscured() && !isFullScreen()) {
                                MediaUnit mediaUnit = ((MediaPlayerViewHolder) holder).getMediaUnit();
                                TaggingPlanImpl.getInstance().reportRefreshPlayerObscuredModeEvent(mediaUnit);
                                PlayerManager.this.obscure(position);
                                onClick = true;
                            }

                            // If player is not centered, scroll to center it
                            if (!PlayerManager.this.isCentered(position)) {
                                onClick = true;
                                PlayerManager.this.centerPosition(position, true);
                            }
                        }
                    }
                    // True only when something changed; a tap on a player that is already playing,
                    // unmuted, obscured and centered returns false and reaches the children.
                    return onClick;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return mGestureDetector.onTouchEvent(e);
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                mGestureDetector.onTouchEvent(e);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        mRecyclerView.addOnLayoutChangeListener(mLayoutListener);
        // With no view cache, a player item scrolled off screen goes straight to the recycled
        // pool, so the recycler listener resets its player.
        mRecyclerView.setItemViewCacheSize(0);

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Stops the player of any holder whose view leaves the window, found by layout
                // position; stop also drops it as the current holder if it was playing.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(params.getViewLayoutPosition());
                if (holder instanceof MediaPlayerViewHolder) {
                    stop((MediaPlayerViewHolder) holder);
                }
            }
        });

        mMediaPlayerListener = new MediaPlayer.StatusListener() {
            @Override
            public void onStatusChanged(MediaPlayer.Status status) {
                // Autoplay chain: when playback completes while the list is idle and sound is on,
                // the next playable item is centered. Muted playback, or having no current holder,
                // ends the chain.
                if (status == MediaPlayer.Status.COMPLETED
                        && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && !isMuted()) {
                    PlayerManager.this.playNextPosition();
                    TaggingPlanImpl.getInstance().reportPlayerRefreshAutoplayEvent();
                }
            }
        };

        mOnRequestResetTransformsListener = new Presenter.OnRequestResetTransformsListener() {
            @Override
            public void onRequestResetTransforms() {
                // When the presenter requests a transform reset, the manager answers by smoothly
                // re-centering the playing item.
                centerPlayer();
            }

            private void centerPlayer() {
                centerPlayerPosition(true);
            }
        };

        mOnFullScreenModeChangedListener = new FullScreenable.OnFullScreenModeChangedListener() {
            @Override
            public void onFullScreenModeChanged(boolean fullScreen) {
                // Entering fullscreen forces sound on and lets the player handle keys, while
                // leaving it dims the screen around the player again. The check below removes the
                // overlay in fullscreen, or when no player is current.
                if (mCurrentPlayingHolder != null) {
                    configureForFullScreen(mCurrentPlayingHolder, fullScreen);

                    if (!fullScreen) {
                        // Re-obscure the player when leaving full screen mode
                        obscure(mCurrentPlayingHolder.getMediaPlayer());
                    } else {
                        // Force sound to be on
                        setSoundEnabled(mCurrentPlayingHolder, true);
                    }
                }

                if (fullScreen || mCurrentPlayingHolder == null) {
                    unObscure();
                }
            }
        };

        mLinearSmoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return mLayoutManager.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Durations below MIN_SCROLL_DURATION are raised to it; longer ones keep the base
                // calculation.
                return Math.max(MIN_SCROLL_DURATION, super.calculateTimeForScrolling(dx));
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                // The snap preference is ignored: the target always ends vertically centered,
                // using the same arithmetic as isCentered.
                return calculateDyToCenter(view);
            }
        };

        RecyclerView.OnScrollListener obscureScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fullscreen is left out entirely, so scrolling there changes neither the sound
                // nor the overlay.
                if (isFullScreen()) {
                    return;
                }

                // A drag, or a stop with the player off center, mutes and removes the overlay;
                // settling, or a stop with the player centered, only refits the hole.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || (newState == RecyclerView.SCROLL_STATE_IDLE && !isCentered())) {
                    // Mute on drag
                    if (mCurrentPlayingHolder != null && !isMuted(mCurrentPlayingHolder)) {
                        setSoundEnabled(mCurrentPlayingHolder, false);
                    }
                    // ...and unobscure the player
                    PlayerManager.this.unObscure();
                } else {
                    matchHole();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The hole is refitted on every scroll frame so it tracks the moving player.
                matchHole();
            }
        };

        recyclerView.addOnScrollListener(obscureScrollListener);

        mSlidingCenterOnScrollListener = new SlidingCenterOnScrollListener() {
            // mDeferPlaying marks a fling, or a drag that caught a settling list;
            // mLastStateChanged limits how long that deferral can last.
            boolean mDeferPlaying = false;
            int mPreviousState = RecyclerView.SCROLL_STATE_IDLE;
            long mLastStateChanged = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // In fullscreen, a stop re-centers the playing item 400 ms later, and any other
                // state change cancels that pending re-center.
                if (PlayerManager.this.isFullScreen() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendCenterPlayerPosition();
                } else {
                    cancelCenterPlayerPosition();
                }

                // Defer playPosition while the list is settling
                mDeferPlaying = newState == RecyclerView.SCROLL_STATE_SETTLING
                        || (newState == RecyclerView.SCROLL_STATE_DRAGGING && mPreviousState == RecyclerView.SCROLL_STATE_SETTLING);
                mLastStateChanged = SystemClock.elapsedRealtime();

                // Every state change drops a deferred play, so only a choice made after the latest
                // change can fire.
                cancelPlayPosition();

                super.onScrollStateChanged(recyclerView, newState);

                mPreviousState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Stop deferring once the scroll state hasn't changed for 500 ms
                if (mDeferPlaying && SystemClock.elapsedRealtime() - mLastStateChanged > 500) {
                    mDeferPlaying = false;
                }

                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            protected void onCenterComputed(int x, int y, boolean immediate) {
                // No item is chosen after onDestroyView or while the list settles. During deferral
                // the chosen position is played 250 ms later through the Handler, unless a later
                // choice or state change replaces it; otherwise it is played at once.
                if (isViewCreated() && mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                    int bestIndex = computeBestPlayingItemPosition(x, y);
                    // NO_POSITION (no child found) and the item already playing are skipped, so
                    // repeated center callbacks do not restart playback.
                    if (bestIndex > RecyclerView.NO_POSITION && bestIndex != getPlayingPosition()) {
                        if (mDeferPlaying) {
                            sendPlayPosition(bestIndex);
                        } else {
                            playPosition(bestIndex);
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(mSlidingCenterOnScrollListener);

        mMainFrameLayout = mainFrameLayout;
        // Overlay with a black background; it becomes the frame's foreground only when an obscure
        // fade starts.
        mHoleDrawable = new HoleDrawable();
        mHoleDrawable.setBackgroundColor(Color.BLACK);
    }

    /**
     * Lets the host run a center computation on the sliding listener without waiting for a scroll
     * event.
     */
    public void requestAutoPlay() {
        mSlidingCenterOnScrollListener.computeCenter(mRecyclerView);
    }

    /**
     * Player holders update their own decorations, and the adapter handles other holders. A null
     * holder, for a child with no matching adapter position, is skipped.
     */
    private void updateViewHolderVisibility(RecyclerView.ViewHolder viewHolder, boolean isVisible)  {
        if (viewHolder instanceof MediaPlayerViewHolder) {
            ((MediaPlayerViewHolder)viewHolder).updateDecorationVisibility(isVisible);
        } else if (viewHolder != null) {
            mAdapter.changeViewHolderVisibility(viewHolder, isVisible);
        }
    }

    private Context getContext() {
        return mRecyclerView.getContext();
    }

    /**
     * Layout position of a RecyclerView child, or NO_POSITION for null or for a view without
     * RecyclerView layout params.
     */
    private int getViewLayoutPosition(@Nullable View view) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof RecyclerView.LayoutParams) {
                return ((RecyclerView.LayoutParams) params).getViewLayoutPosition();
            }
        }

        return RecyclerView.NO_POSITION;
    }

    public static boolean isFullScreenAllowed() {
        // Remote config flag; only the exact string "1" allows fullscreen.
        return ConfigProvider.getInstance().get("refreshAllowFullScreen").equals("1");
    }

    /**
     * Landscape counts as fullscreen even with no player, so scroll, tap and obscure logic behave
     * as in fullscreen after rotation.
     */
    public boolean isFullScreen() {
        return (mCurrentPlayingHolder != null && mCurrentPlayingHolder.getMediaPlayer().isFullScreen())
                || mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Applies one visibility in four places, in order: system UI; navigation, through a
     * synchronous local broadcast so registered receivers have run before this returns; the
     * adapter; and each attached child.
     */
    private void notifyRequestDecorationVisibility(boolean isVisible) {

        mSystemUiVisibilityHelper.requestSystemUiVisible(isVisible);

        Intent intent = new Intent(ACTION_REQUEST_NAVIGATION_VISIBILITY);
        intent.putExtra(EXTRA_NAVIGATION_VISIBLE, isVisible);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(intent);

        mAdapter.setDecorationVisible(isVisible);
        for (int childIndex = 0; childIndex < mRecyclerView.getChildCount(); ++childIndex) {
            int position = getViewLayoutPosition(mRecyclerView.getChildAt(childIndex));
            RecyclerView.ViewHolder child = mRecyclerView.findViewHolderForAdapterPosition(position);
            updateViewHolderVisibility(child, isVisible);
        }
    }

    private boolean isPlayablePosition(int position) {
        return mAdapter.isMediaPlayerViewType(position);
    }

    /**
     * Uses the adapter position, whereas the center listener compares it with a layout position
     * from computeBestPlayingItemPosition.
     */
    private int getPlayingPosition() {
        return (mCurrentPlayingHolder != null) ? mCurrentPlayingHolder.asViewHolder().getAdapterPosition() : RecyclerView.NO_POSITION;
    }

    /**
     * Scans forward from the item after the playing one for the first position the adapter marks
     * as a player. Example: with 6 items, playing 2, position 3 not a player and 4 a player, the
     * result is 4. With nothing playing the scan starts at 0, and with no later player it returns
     * NO_POSITION.
     */
    private int getNextPlayingPosition() {
        int nextPosition = getPlayingPosition() + 1;

        while (nextPosition < mAdapter.getItemCount()) {
            if (isPlayablePosition(nextPosition)) {
                return nextPosition;
            }

            nextPosition++;
        }

        return RecyclerView.NO_POSITION;
    }

    private int getChildIndexAt(int x, int y) {
        return ViewUtils.getChildIndexAt(mRecyclerView, x, y);
    }

    /**
     * Layout position of the child that ViewUtils returns for the center point, or NO_POSITION if
     * there is no such child.
     */
    private int computeBestPlayingItemPosition(int centerX, int centerY) {
        int childIndex = ViewUtils.getChildIndexClosestTo(mRecyclerView, centerX, centerY, false);
        View child = mRecyclerView.getChildAt(childIndex);
        return getViewLayoutPosition(child);
    }

    /**
     * Does not start playback itself: outside fullscreen it makes the hole follow the next item,
     * then smoothly scrolls that item to the center. NO_POSITION gives a null visible holder, and
     * centerPosition ignores it.
     */
    private void playNextPosition() {
        int nextPosition = getNextPlayingPosition();

        if (!isFullScreen()) {
            setVisibleHolder(getViewHolder(nextPosition));
        }

        centerPosition(nextPosition, true);
    }

    /**
     * Plays only when the position has an attached player holder; any other position is ignored.
     */
    private void playPosition(int position) {
        RecyclerView.ViewHolder holder = getViewHolder(position);
        if (holder instanceof MediaPlayerViewHolder) {
            play((MediaPlayerViewHolder) holder);
        }
    }

    /**
     * Replaces any pending play request, so only the latest position fires, 250 ms later.
     */
    private void sendPlayPosition(int position) {
        cancelPlayPosition();
        Message msg = Message.obtain(mHandler, MSG_PLAY_POSITION, position, 0);
        mHandler.sendMessageDelayed(msg, 250);
    }

    private void cancelPlayPosition() {
        mHandler.removeMessages(MSG_PLAY_POSITION);
    }

    @Nullable
    private RecyclerView.ViewHolder getViewHolder(int position) {
        // Null for out-of-range positions or when no attached holder has that adapter position.
        return (position >= 0 && position < mAdapter.getItemCount()) ? mRecyclerView.findViewHolderForAdapterPosition(position) : null;
    }

    private void centerPlayerPosition(boolean animated) {
        centerPosition(getPlayingPosition(), animated);
    }

    private boolean isCentered() {
        // Looks the holder up by its layout position, while isCentered(int) searches by adapter
        // position.
        return mCurrentPlayingHolder != null && isCentered(mCurrentPlayingHolder.asViewHolder().getLayoutPosition());
    }

    /**
     * dt is the signed distance the item must move to be centered. An item that cannot move that
     * far because the list cannot scroll that way also counts as centered, so items near either
     * end are not left forever off center. Example: dt = -200 needs a scroll toward the end; at
     * the bottom canScrollVertically(200) is false, so the item counts as centered.
     */
    private boolean isCentered(int position) {
        if (position >= 0 && position < mAdapter.getItemCount()) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                int dt = calculateDyToCenter(holder);
                return dt == 0 || !mRecyclerView.canScrollVertically(-dt);
            }
        }

        return false;
    }

    /**
     * Top coordinate, inside the RecyclerView, that centers the child vertically. Example: a 1000
     * px list and a 400 px child give 500 - 200 = 300.
     */
    private int calculateTopToCenter(View child) {
        // Not a bug, top is based on height too, we're trying to center on y
        int centeredScroll = mRecyclerView.getHeight() / 2;
        int halfHeight = child.getHeight() / 2;
        return centeredScroll - halfHeight;
    }

    private int calculateDyToCenter(RecyclerView.ViewHolder viewHolder) {
        return calculateDyToCenter(viewHolder.itemView);
    }

    /**
     * Signed distance to move the view: with its top at 500 and a target of 300, the result is
     * -200, meaning move up by 200 px.
     */
    private int calculateDyToCenter(View view) {
        return calculateTopToCenter(view) - view.getTop();
    }

    /**
     * Does nothing for out-of-range or already centered positions. Smooth mode lets the custom
     * scroller center the item on arrival; instant mode jumps using an offset from the attached
     * holder, or from 0 if the holder is not attached.
     */
    private void centerPosition(int position, boolean smooth) {
        if (position >= 0 && position < mAdapter.getItemCount() && !isCentered(position)) {
            if (smooth) {
                mLinearSmoothScroller.setTargetPosition(position);
                mLayoutManager.startSmoothScroll(mLinearSmoothScroller);
            } else {
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                // The centering top is measured for the undecorated view from the RecyclerView's
                // edge. Subtracting the top decoration and the top padding turns it into the
                // offset that scrollToPositionWithOffset applies to the decorated top from the
                // padded edge.
                int top = holder != null ? calculateTopToCenter(holder.itemView) - mLayoutManager.getTopDecorationHeight(holder.itemView) : 0;
                mLayoutManager.scrollToPositionWithOffset(position, top - mRecyclerView.getPaddingTop());
            }
        }
    }

    private void sendCenterPlayerPosition() {
        sendCenterPlayerPosition(true, 400);
    }

    /**
     * Only one centering request is pending at a time; arg1 is 1 for an animated scroll and 0 for
     * a jump.
     */
    private void sendCenterPlayerPosition(boolean animated, long delay) {
        cancelCenterPlayerPosition();
        Message msg = Message.obtain(mHandler, MSG_CENTER_PLAYER_POSITION, animated ? 1 : 0, 0);
        mHandler.sendMessageDelayed(msg, delay);
    }

    private void cancelCenterPlayerPosition() {
        mHandler.removeMessages(MSG_CENTER_PLAYER_POSITION);
    }

    /**
     * Removes the overlay and pauses the current player but keeps it as current, so onResume can
     * continue it. All pending Handler work is dropped, and layout stays frozen until onResume.
     */
    public void onPause() {
        if (mCurrentPlayingHolder != null) {
            unObscure();
            pause(mCurrentPlayingHolder, false);
        }
        mHandler.removeCallbacksAndMessages(null);
        OrientationManager.getInstance().restoreOrientation(this, mActivity);
        mRecyclerView.setLayoutFrozen(true);
    }

    /**
     * Orientation is relaxed only when the remote flag allows fullscreen; onPause restores it. The
     * kept holder is played again, which resumes it if it is paused, and then it is re-centered.
     */
    public void onResume() {
        mRecyclerView.setLayoutFrozen(false);

        if (isFullScreenAllowed()) {
            OrientationManager.getInstance().relaxOrientation(this, mActivity);
        }

        if (mCurrentPlayingHolder != null) {
            play(mCurrentPlayingHolder);
            centerPlayerPosition(true);
        }
    }

    public void onDestroyView() {
        // Marks the view as gone first, so no center callback can start playback during teardown.
        // The current player is reset, which clears mCurrentPlayingHolder, and then every attached
        // player holder is released.
        mViewCreated = false;
        // Fully stop the currently playing view
        if (mCurrentPlayingHolder != null) {
            reset(mCurrentPlayingHolder);
        }

        // Release others
        for (int childIndex = 0; childIndex < mRecyclerView.getChildCount(); ++childIndex) {
            int position = getViewLayoutPosition(mRecyclerView.getChildAt(childIndex));
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
            if (holder instanceof MediaPlayerViewHolder) {
                MediaPlayerViewHolder viewHolder = (MediaPlayerViewHolder) holder;
                release(viewHolder);
            }
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    private boolean isViewCreated() {
        return mViewCreated;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Stops any scroll so no fling works against the re-center. Decorations are hidden in
        // landscape and shown in portrait, and the player jumps back to center without animation.
        mRecyclerView.stopScroll();

        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        notifyRequestDecorationVisibility(!isLandscape);
        centerPlayerPosition(false);

        if (isLandscape) {
            unObscure();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to the current player only; with no player the event is reported as unhandled.
        // onKeyUp below follows the same rule.
        return mCurrentPlayingHolder != null && mCurrentPlayingHolder.getMediaPlayer().dispatchKeyEvent(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mCurrentPlayingHolder != null && mCurrentPlayingHolder.getMediaPlayer().dispatchKeyEvent(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    public boolean isObscured() {
        // True once obscured or while the obscure fade runs. During the unobscure fade it also
        // stays true, until that fade ends.
        return mObscured || mObscureAnim != null;
    }

    private boolean isUnObscured() {
        // True when not obscured or while the unobscure fade runs, so both predicates are true
        // during unobscuring, and obscure() may then reverse the fade.
        return !isObscured() || mUnObscureAnim != null;
    }

    private void cancelMatchHole() {
        mHandler.removeMessages(MSG_MATCH_HOLE);
    }

    private void sendMatchHole(long delay) {
        // Only one hole update is pending at a time.
        cancelMatchHole();
        mHandler.sendEmptyMessageDelayed(MSG_MATCH_HOLE, delay);
    }

    private void matchHole() {
        // Follows the visible holder when one is set, else the current player.
        matchHole(getVisibleHolder());
    }

    /**
     * A player holder contributes only its player view; any other holder contributes its whole
     * item view.
     */
    private void matchHole(RecyclerView.ViewHolder holder) {
        View view = null;
        if (holder != null) {
            if (holder instanceof MediaPlayerViewHolder) {
                view = ((MediaPlayerViewHolder) holder).getMediaPlayer();
            } else {
                view = holder.itemView;
            }
        }

        matchHole(view);
    }

    /**
     * Runs only while obscured. The view's screen rectangle is converted to coordinates of
     * mMainFrameLayout, which hosts the drawable. Example: a view at screen (0, 600) sized
     * 1080x608, with the frame at (0, 80), gives the hole (0, 520, 1080, 1128). A null view gives
     * an empty hole at the origin.
     */
    private void matchHole(View view) {
        if (isObscured()) {
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;

            if (view != null) {
                view.getLocationOnScreen(mTempLoc);
                left = mTempLoc[0];
                top = mTempLoc[1];

                mMainFrameLayout.getLocationOnScreen(mTempLoc);
                left -= mTempLoc[0];
                top -= mTempLoc[1];

                right = left + view.getWidth();
                bottom = top + view.getHeight();
            }

            setHole(left, top, right, bottom);
        }
    }

    private void setHole(int left, int top, int right, int bottom) {
        // mHole is reused and handed to the drawable each time.
        mHole.set(left, top, right, bottom);
        mHoleDrawable.setHole(mHole);
    }

    /**
     * end() jumps the fade to its final value and runs its end listener, so ending the obscure
     * fade sets mObscured to true before the field is cleared.
     */
    private void cancelObscureAnim() {
        if (mObscureAnim != null) {
            mObscureAnim.end();
            mObscureAnim = null;
        }
    }

    /**
     * Ending this fade runs its end listener, which also removes the foreground and clears the
     * visible holder.
     */
    private void cancelUnObscureAnim() {
        if (mUnObscureAnim != null) {
            mUnObscureAnim.end();
            mUnObscureAnim = null;
        }
    }

    private void obscure(int position) {
        if (position >= 0 && position < mAdapter.getItemCount()) {
            obscure(mRecyclerView.findViewHolderForAdapterPosition(position));
        }
    }

    private void obscure(RecyclerView.ViewHolder holder) {
        View view = null;
        if (holder != null) {
            if (holder instanceof MediaPlayerViewHolder) {
                view = ((MediaPlayerViewHolder) holder).getMediaPlayer();
            } else {
                view = holder.itemView;
            }
        }

        obscure(view);
    }

    private void obscure(View view) {
        // Runs when not obscured, or while unobscuring, and only for a non-null view. The fade
        // takes 250 ms scaled by the alpha distance over HOLE_ALPHA; for example, a start alpha of
        // 100 gives 0.5 of 250, or 125 ms.
        if (isUnObscured() && view != null) {
            cancelUnObscureAnim();

            int startAlpha = mHoleDrawable.getAlpha();
            int endAlpha = HOLE_ALPHA;
            float progress = Math.abs(endAlpha - startAlpha) / (float) HOLE_ALPHA;
            long duration = (long) (progress * 250);

            mObscureAnim = ObjectAnimator.ofInt(mHoleDrawable, "alpha", startAlpha, endAlpha);
            mObscureAnim.setDuration(duration).addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The drawable becomes the foreground only when the fade begins; unObscure's
                    // end listener removes it.
                    mMainFrameLayout.setForeground(mHoleDrawable);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mObscured = true;
                    mObscureAnim = null;
                }
            });

            // Each animation frame refits the hole, so a moving view stays uncovered during the
            // fade.
            mObscureAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    matchHole(view);
                }
            });
            mObscureAnim.start();

            // Fits the hole right away, before the first animation frame.
            matchHole(view);
        }
    }

    private void unObscure() {
        // Runs only when obscured or still obscuring. A running obscure fade is first ended at
        // full alpha, then faded to 0; from 200 the fade takes the full 250 ms.
        if (!isUnObscured()) {
            cancelObscureAnim();

            int startAlpha = mHoleDrawable.getAlpha();
            int endAlpha = 0;
            float progress = Math.abs(endAlpha - startAlpha) / (float) HOLE_ALPHA;
            long duration = (long) (progress * 250);

            mUnObscureAnim = ObjectAnimator.ofInt(mHoleDrawable, "alpha", mHoleDrawable.getAlpha(), endAlpha);
            mUnObscureAnim.setDuration(duration).addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mObscured = false;
                    mUnObscureAnim = null;

                    mMainFrameLayout.setForeground(null);

                    // Once the overlay is gone, the hole falls back to following the current
                    // player the next time it is obscured.
                    setVisibleHolder(null);
                }
            });
            mUnObscureAnim.start();
        }
    }

    /**
     * Moves mLayoutListener from the old visible holder's item view to the new one, so the
     * followed item reports its layout changes.
     */
    private void setVisibleHolder(@Nullable RecyclerView.ViewHolder holder) {
        if (mVisibleHolder != null) {
            mVisibleHolder.itemView.removeOnLayoutChangeListener(mLayoutListener);
        }

        if (holder != null) {
            holder.itemView.addOnLayoutChangeListener(mLayoutListener);
        }

        mVisibleHolder = holder;
    }

    @Nullable
    private RecyclerView.ViewHolder getVisibleHolder() {
        return mVisibleHolder != null ? mVisibleHolder : (RecyclerView.ViewHolder) mCurrentPlayingHolder;
    }

    private FrameLayoutPresenter getFrameLayoutPresenter(MediaPlayerViewHolder holder) {
        // Null when the player has no presenter or has a different presenter type.
        return (holder.getMediaPlayer().getPresenter() instanceof FrameLayoutPresenter) ? (FrameLayoutPresenter) holder.getMediaPlayer().getPresenter() : null;
    }

    private MediaPlayer.Status getStatus(MediaPlayerViewHolder holder) {
        return holder.getMediaPlayer().getStatus();
    }

    private boolean isPlaying(MediaPlayerViewHolder holder) {
        MediaPlayer.Status status = getStatus(holder);
        // PAUSED counts as well, so play() resumes a paused player instead of loading its item
        // again.
        return status == MediaPlayer.Status.PLAYING || status == MediaPlayer.Status.PAUSED;
    }

    /**
     * Puts a player into the active setup (flag true) or the idle setup (flag false): transparent
     * background, fullscreen state matching the screen, the manager's listeners, touch handling
     * and presenter options. The holder is always made recyclable here.
     */
    private void configure(MediaPlayerViewHolder holder, boolean reportXitiAndAtInternet) {
        holder.getMediaPlayer().setMediaPlayerBackgroundColor(Color.TRANSPARENT);
        configureForFullScreen(holder, isFullScreen());

        configureListener(holder, reportXitiAndAtInternet);

        ensureRecyclability(holder.asViewHolder(), true);

        holder.getMediaPlayer().setTouchEventsEnabled(reportXitiAndAtInternet);

        FrameLayoutPresenter framePresenter = getFrameLayoutPresenter(holder);
        if (framePresenter != null) {
            framePresenter.setRelaxOrientationWhenVisible(false);
            framePresenter.setUpdateSystemUiVisibility(false);
            // On phones the allowed-configuration value depends on the remote fullscreen flag;
            // tablets skip this call.
            if (!AppManager.getInstance().isTablet()) {
                if (isFullScreenAllowed()) {
                    framePresenter.setAllowedConfigurations(9);
                } else {
                    framePresenter.setAllowedConfigurations(1);
                }
            }
        }
    }

    /**
     * Adds the manager's three listeners when the flag is true and removes them when it is false;
     * the two presenter listeners need a presenter.
     */
    private void configureListener(MediaPlayerViewHolder holder, boolean reportXitiAndAtInternet) {
        if (reportXitiAndAtInternet) {
            holder.getMediaPlayer().addListener(mMediaPlayerListener);
            if (holder.getMediaPlayer().getPresenter() != null) {
                holder.getMediaPlayer().getPresenter().addOnRequestResetTransformsListener(mOnRequestResetTransformsListener);
                holder.getMediaPlayer().getPresenter().addOnFullScreenModeChangedListener(mOnFullScreenModeChangedListener);
            }
        } else {
            holder.getMediaPlayer().removeListener(mMediaPlayerListener);
            if (holder.getMediaPlayer().getPresenter() != null) {
                holder.getMediaPlayer().getPresenter().removeOnRequestResetTransformsListener(mOnRequestResetTransformsListener);
                holder.getMediaPlayer().getPresenter().removeOnFullScreenModeChangedListener(mOnFullScreenModeChangedListener);
            }
        }
    }

    private void configureForFullScreen(MediaPlayerViewHolder holder, boolean isFullScreen) {
        holder.getMediaPlayer().setFullScreen(isFullScreen);
        // The player handles key events only in fullscreen.
        holder.getMediaPlayer().setHandleKeyEvents(isFullScreen);
    }

    private void updateCurrentPlayingHolder(MediaPlayerViewHolder holder, boolean play) {
        // When play is true, the layout listener moves from the old current holder to the new one
        // and the visible holder is cleared, so the hole follows the new player. When it is false,
        // only a holder that is current gets cleared; any other holder leaves the current one
        // untouched.
        if (mCurrentPlayingHolder != null && (play || mCurrentPlayingHolder == holder)) {
            mCurrentPlayingHolder.asViewHolder().itemView.removeOnLayoutChangeListener(mLayoutListener);
        }

        if (play) {
            mCurrentPlayingHolder = holder;
            setVisibleHolder(null);
            mCurrentPlayingHolder.asViewHolder().itemView.addOnLayoutChangeListener(mLayoutListener);
        } else if (mCurrentPlayingHolder == holder) {
            mCurrentPlayingHolder = null;
        }

    }

    /**
     * The previous player is paused but stays current until updateCurrentPlayingHolder replaces
     * it. Sound is on only when obscured or in fullscreen, so autoplay in the list starts muted.
     */
    private void play(MediaPlayerViewHolder holder) {
        // Pause the current player
        if (mCurrentPlayingHolder != null) {
            pause(mCurrentPlayingHolder, false);
        }

        configure(holder, true);
        updateCurrentPlayingHolder(holder, true);

        if (!isPlaying(holder)) {
            holder.getMediaPlayer().play(holder.createMediaItem());
        } else {
            holder.getMediaPlayer().resume();
        }

        setSoundEnabled(holder, isObscured() || isFullScreen());
    }

    /**
     * Like reset and release below, this applies the idle setup, calls the matching player method
     * and, if the holder is current, clears it.
     */
    private void stop(MediaPlayerViewHolder holder) {
        configure(holder, false);

        holder.getMediaPlayer().stop();

        updateCurrentPlayingHolder(holder, false);
    }

    /**
     * The flag decides whether the holder stops being current; onPause and play pass false. A
     * player that is not playing or paused is stopped instead of paused.
     */
    private void pause(MediaPlayerViewHolder holder, boolean updateCurrentPlayingHolder) {
        configure(holder, false);

        if (isPlaying(holder)) {
            holder.getMediaPlayer().pause();
        } else {
            holder.getMediaPlayer().stop();
        }

        holder.getMediaPlayer().removeListener(mMediaPlayerListener);
        if (holder.getMediaPlayer().getPresenter() != null) {
            holder.getMediaPlayer().getPresenter().removeOnRequestResetTransformsListener(mOnRequestResetTransformsListener);
            holder.getMediaPlayer().getPresenter().removeOnFullScreenModeChangedListener(mOnFullScreenModeChangedListener);
        }

        if (updateCurrentPlayingHolder)
            updateCurrentPlayingHolder(holder, false);
    }

    private void reset(MediaPlayerViewHolder holder) {
        configure(holder, false);

        holder.getMediaPlayer().reset();

        updateCurrentPlayingHolder(holder, false);
    }

    private void release(MediaPlayerViewHolder holder) {
        configure(holder, false);

        holder.getMediaPlayer().release();

        updateCurrentPlayingHolder(holder, false);
    }

    private boolean isMuted() {
        // With no current player the list counts as muted, which blocks the autoplay chain in the
        // status listener.
        return mCurrentPlayingHolder == null || isMuted(mCurrentPlayingHolder);
    }

    private boolean isMuted(MediaPlayerViewHolder holder) {
        // Volume is treated as binary: 0 means muted, and setSoundEnabled writes either 0 or 1.
        return holder.getMediaPlayer().getVolume() == 0;
    }

    private void setSoundEnabled(MediaPlayerViewHolder holder, boolean enabled) {
        holder.getMediaPlayer().setVolume(enabled ? 1 : 0);
    }

    /**
     * Calls setIsRecyclable only when the value changes, because RecyclerView counts these calls
     * and unbalanced calls would keep a holder from being recycled.
     */
    private void ensureRecyclability(RecyclerView.ViewHolder holder, boolean recyclable) {
        if (holder.isRecyclable() != recyclable) {
            holder.setIsRecyclable(recyclable);
        }
    }

    /**
     * Registers a host receiver for the same action that notifyRequestDecorationVisibility
     * broadcasts; unregisterBroadcastReceiver undoes it.
     */
    public static void registerBroadcastReceiver(Context context, RequestNavigationVisibilityBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_REQUEST_NAVIGATION_VISIBILITY));
    }

    public static void unregisterBroadcastReceiver(Context context, RequestNavigationVisibilityBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public abstract static class RequestNavigationVisibilityBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ACTION_REQUEST_NAVIGATION_VISIBILITY:
                    // A missing extra is read as visible.
                    requestNavigationVisibility(intent.getBooleanExtra(EXTRA_NAVIGATION_VISIBLE, true));
                    break;
                default:
                    break;
            }
        }

        protected abstract void requestNavigationVisibility(boolean isVisible);
    }

    /**
     * Implemented by item holders that contain a player. createMediaItem supplies what play()
     * loads when the player has not started yet.
     */
    public interface MediaPlayerViewHolder {

        MediaUnit getMediaUnit();

        MediaPlayerView getMediaPlayer();

        RecyclerView.ViewHolder asViewHolder();

        MediaItem createMediaItem();

        void updateDecorationVisibility(boolean isVisible);
    }

    /**
     * Lets the manager ask whether a position holds a player, and forward decoration visibility
     * both to the adapter and to holders without a player.
     */
    public interface MediaPlayerAdapter {

        boolean isMediaPlayerViewType(int position);

        void changeViewHolderVisibility(RecyclerView.ViewHolder holder, boolean isVisible);

        void setDecorationVisible(boolean isVisible);
    }
}
