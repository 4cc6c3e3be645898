// Stand-in for UIMediaController of the Google Cast framework (play-services-cast-framework), which
// no registry here serves. It binds views to the current cast session. Without a cast device (only a
// test puts one in reach) no session starts, and the bound controllers wait, unconnected, until dispose().
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real controller, it never registers itself with the RemoteMediaClient, so bound
 * controllers hear of media status only on connect, or when onStatusUpdated or onMetadataUpdated
 * is called on this object directly.
 */
public class UIMediaController implements SessionManagerListener<CastSession>, RemoteMediaClient.Listener {
    private final Activity activity;
    private final SessionManager sessionManager;
    private final List<UIController> controllers = new ArrayList<>();
    private RemoteMediaClient remoteMediaClient;
    private RemoteMediaClient.Listener postListener;

    public UIMediaController(Activity activity) {
        this.activity = activity;
        sessionManager = CastContext.getSharedInstance(activity).getSessionManager();
        sessionManager.addSessionManagerListener(this, CastSession.class);
        connect(sessionManager.getCurrentCastSession());
    }

    public Activity getActivity() { return activity; }

    public RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }

    public boolean isActive() { return remoteMediaClient != null; }

    public void setPostRemoteMediaClientListener(RemoteMediaClient.Listener listener) { postListener = listener; }

    public void bindViewToUIController(View view, UIController uiController) {
        controllers.add(uiController);
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.isConnected()) uiController.onSessionConnected(session);
    }

    /** A click on the view seeks back by the given time. */
    public void bindViewToRewind(View view, final long skipMillis) {
        view.setOnClickListener(v -> skip(-skipMillis));
    }

    /** A click on the view seeks forward by the given time. */
    public void bindViewToForward(View view, final long skipMillis) {
        view.setOnClickListener(v -> skip(skipMillis));
    }

    /** A click on the view would open the receiver's track chooser: only with media playing. */
    public void bindViewToClosedCaption(View view) {
        // Sets the enabled state only once, at binding, and adds no click listener; the real
        // binding opens a track chooser and follows the session.
        view.setEnabled(isActive() && remoteMediaClient.hasMediaSession());
    }

    public void bindImageViewToPlayPauseToggle(final ImageView imageView, final Drawable playDrawable,
                                               final Drawable pauseDrawable, final Drawable stopDrawable,
                                               final View loadingIndicator, final boolean hideWhenIdle) {
        bindViewToUIController(imageView, new UIController() {
            @Override
            public void onMediaStatusUpdated() {
                RemoteMediaClient client = getRemoteMediaClient();
                boolean active = client != null && client.hasMediaSession();
                imageView.setImageDrawable(active && client.isPlaying()
                        ? (client.isLiveStream() && stopDrawable != null ? stopDrawable : pauseDrawable)
                        : playDrawable);
                imageView.setVisibility(active || !hideWhenIdle ? View.VISIBLE : View.INVISIBLE);
                // The loading indicator is always hidden here; the real toggle shows it while the
                // media buffers.
                if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
            }
        });
        imageView.setImageDrawable(playDrawable);
        if (hideWhenIdle && !isActive()) imageView.setVisibility(View.INVISIBLE);
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
        imageView.setOnClickListener(v -> {
            if (remoteMediaClient != null) remoteMediaClient.togglePlayback();
        });
    }

    public void dispose() {
        disconnect();
        controllers.clear();
        sessionManager.removeSessionManagerListener(this, CastSession.class);
        postListener = null;
    }

    private void skip(long deltaMillis) {
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) return;
        long position = Math.max(0L, remoteMediaClient.getApproximateStreamPosition() + deltaMillis);
        remoteMediaClient.seek(new com.google.android.gms.cast.MediaSeekOptions.Builder().setPosition(position).build());
    }

    private void connect(CastSession session) {
        if (session == null || !session.isConnected() || remoteMediaClient != null) return;
        remoteMediaClient = session.getRemoteMediaClient();
        for (UIController controller : new ArrayList<>(controllers)) {
            controller.onSessionConnected(session);
            controller.onMediaStatusUpdated();
        }
    }

    private void disconnect() {
        if (remoteMediaClient == null) return;
        remoteMediaClient = null;
        for (UIController controller : new ArrayList<>(controllers)) controller.onSessionEnded();
    }

    @Override public void onSessionStarting(CastSession session) {}
    @Override public void onSessionStarted(CastSession session, String sessionId) { connect(session); }
    @Override public void onSessionStartFailed(CastSession session, int error) { disconnect(); }
    @Override public void onSessionEnding(CastSession session) { disconnect(); }
    @Override public void onSessionEnded(CastSession session, int error) { disconnect(); }
    @Override public void onSessionResuming(CastSession session, String sessionId) {}
    @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { connect(session); }
    @Override public void onSessionResumeFailed(CastSession session, int error) { disconnect(); }
    @Override public void onSessionSuspended(CastSession session, int reason) {}

    @Override
    public void onStatusUpdated() {
        for (UIController controller : new ArrayList<>(controllers)) controller.onMediaStatusUpdated();
        if (postListener != null) postListener.onStatusUpdated();
    }

    @Override
    public void onMetadataUpdated() {
        for (UIController controller : new ArrayList<>(controllers)) controller.onMediaStatusUpdated();
        if (postListener != null) postListener.onMetadataUpdated();
    }

    @Override public void onQueueStatusUpdated() { if (postListener != null) postListener.onQueueStatusUpdated(); }
    @Override public void onPreloadStatusUpdated() { if (postListener != null) postListener.onPreloadStatusUpdated(); }

    @Override
    public void onSendingRemoteMediaRequest() {
        for (UIController controller : new ArrayList<>(controllers)) controller.onSendingRemoteMediaRequest();
        if (postListener != null) postListener.onSendingRemoteMediaRequest();
    }

    @Override public void onAdBreakStatusUpdated() { if (postListener != null) postListener.onAdBreakStatusUpdated(); }
}
