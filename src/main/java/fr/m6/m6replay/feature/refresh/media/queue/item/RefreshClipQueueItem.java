/*
 * Plays one clip media unit in the video view player, attaching the refresh clip control with the
 * unit and tag folder. createReporters joins the base reporters, the refresh reporters and, when
 * session reporting applies, a session reporter started from the initial session passed in by the
 * media item; that session is used once and then dropped. Player errors are tagged for analytics,
 * the error screen retries through start, and the end delay depends on player volume and a config
 * value.
 */
package fr.m6.m6replay.feature.refresh.media.queue.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.feature.heartbeat.SessionInfoProvider;
import fr.m6.m6replay.feature.refresh.media.control.RefreshClipControl;
import app.loader2.ReplaySource;
import fr.m6.m6replay.helper.session.MediaSessionManager;
import fr.m6.m6replay.media.SplashDescriptor;
import player.PlayerComponent;
import fr.m6.m6replay.media.component.VideoViewPlayerComponent;
import fr.m6.m6replay.media.control.ControlLocator;
import fr.m6.m6replay.media.control.ErrorControl;
import fr.m6.m6replay.media.control.configurator.ErrorConfig;
import fr.m6.m6replay.media.control.configurator.ErrorConfiguratorLocator;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.player.PlayerState;
import app.resource.UriResource;
import fr.m6.m6replay.media.queue.item.AbstractClipQueueItem;
import fr.m6.m6replay.media.reporter.RefreshReporterCreator;
import fr.m6.m6replay.media.reporter.RefreshReporterLocator;
import fr.m6.m6replay.media.reporter.Reporter;
import fr.m6.m6replay.media.reporter.session.SessionReporter;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.provider.ConfigProvider;

import app.loader2.ContentLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class RefreshClipQueueItem extends AbstractClipQueueItem {

    private TagFolder mTagFolder;

    /**
     * Transient and never parcelled, so an item rebuilt from a parcel starts with null. It is
     * cleared once createReporters has handed it over.
     */
    private transient ReplaySource mInitialSession;

    private Random mRandom = new Random();

    protected RefreshClipQueueItem(Parcel in) {
        super(in);
        mTagFolder = in.readParcelable(TagFolder.class.getClassLoader());
    }

    public RefreshClipQueueItem(@Nullable SplashDescriptor splashDescriptor,
                                @NonNull MediaUnit mediaUnit, @Nullable TagFolder folder,
                                @Nullable ReplaySource initialSession) {
        super(splashDescriptor, mediaUnit);
        mTagFolder = folder;
        mInitialSession = initialSession;
    }

    public TagFolder getTagFolder() {
        return mTagFolder;
    }

    /**
     * True only when the session uid is non-empty and the config value resumePlayTcStoringPeriod
     * is above zero. For example, a uid with a period of 0 gives false.
     */
    public static boolean shouldReportSession() {
        return !TextUtils.isEmpty(SessionInfoProvider.INSTANCE.getSessionInfo().getUid())
                && ConfigProvider.getInstance().getInt("resumePlayTcStoringPeriod") > 0;
    }

    @NonNull
    @Override
    protected List<Reporter> createReporters() {
        // The base list may be null, in which case a new list is made, so the result is never
        // null, as @NonNull promises.
        List<Reporter> reporters = super.createReporters();
        Context context = getContext();
        if (reporters == null) {
            reporters = new ArrayList<>();
        }

        // Without a context the refresh reporters are skipped, but session reporting below still
        // runs.
        if (context != null) {
            RefreshReporterCreator refreshReporterLocator = RefreshReporterLocator.getInstance();
            reporters.addAll(refreshReporterLocator.create(context, getMediaUnit()));
        }

        if (shouldReportSession()) {
            ContentLoader<?, ?> session = MediaSessionManager.createAndStart(mInitialSession,
                    SessionInfoProvider.INSTANCE.getSessionInfo(), getMediaUnit());
            reporters.add(new SessionReporter(session));
            // Nulling it means a later createReporters call starts without the session that was
            // already handed over.
            mInitialSession = null;
        }

        return reporters;
    }

    @Override
    public void start() {
        super.start();
    }

    @NonNull
    @Override
    protected Class<? extends PlayerComponent<UriResource>> getPlayerComponentClass() {
        return VideoViewPlayerComponent.class;
    }

    @Override
    protected void attachControl() {
        // The control class is resolved through ControlLocator, and the same resolved class is
        // used both to fetch and to show the control. If there is no control, nothing is attached
        // or shown.
        RefreshClipControl refreshClipControl = getController()
                .getControl(ControlLocator.getControlClass(RefreshClipControl.class));

        if (refreshClipControl != null) {
            refreshClipControl.attach(this);
            refreshClipControl.setPlayer(getPlayer());
            // Player, unit and folder are set after attach and before the control is shown.
            refreshClipControl.setMediaUnit(getMediaUnit(), getTagFolder());
            getController().showControl(ControlLocator.getControlClass(RefreshClipControl.class));
        }
    }

    @Override
    protected void detachControl() {
        RefreshClipControl refreshClipControl = getController()
                .getControl(ControlLocator.getControlClass(RefreshClipControl.class));

        if (refreshClipControl != null) {
            // reset is called before detach, leaving the control reset once it is released.
            refreshClipControl.reset();
            refreshClipControl.detach();
        }
    }

    @Override
    public void onStateChanged(@NonNull PlayerState state, @NonNull PlayerState.Status status) {
        super.onStateChanged(state, status);
        switch (status) {
            case ERROR:
                // Only the ERROR status is reported; the state's error is wrapped as a PlayerError
                // for the tagging plan.
                TaggingPlanImpl.getInstance().reportPlayerMediaError(getMediaUnit(), new MediaPlayerError.PlayerError(state.getError()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void showError(@Nullable String message) {
        ErrorControl errorControl = getController()
                .getControl(ControlLocator.getControlClass(ErrorControl.class));
        Context context = getContext();

        // Nothing is shown when either the error control or the context is missing.
        if (errorControl != null && context != null) {
            // A non-null message is put under the localized refresh error on a new line, so
            // "timeout" becomes that error text, a line break, then "timeout"; a null message
            // stays null. Retry reruns start on this item.
            configureError(context, errorControl,
                    message != null ? String.format(Locale.getDefault(), "%s\n%s", context.getString(R.string.refresh_player_error), message) : message,
                    this::start);

            getController().showControl(ControlLocator.getControlClass(ErrorControl.class));
        }
    }

    private void configureError(final @NonNull Context context, final @NonNull ErrorControl errorControl,
                                final @Nullable String message, final @Nullable Runnable retry) {
        // Only the context, control, message and retry are set; every other slot is null.
        ErrorConfig errorConfig = new ErrorConfig(
                context,
                errorControl,
                null,
                message,
                null,
                null,
                null,
                retry,
                null
        );

        configureError(errorConfig);
    }

    protected void configureError(ErrorConfig errorConfig) {
        ErrorConfiguratorLocator
                .getErrorConfigurator(RefreshClipQueueItem.class)
                .configureError(errorConfig);
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public long onCompleteDelayInMs() {
        // The delay in ms is refreshClipEndScreenDuration seconds times 1000 when a player exists
        // with volume above zero, so 5 gives 5000. With no player or with zero volume the delay is
        // 0.
        return (getPlayer() != null && getPlayer().getVolume() > 0) ?
                ConfigProvider.getInstance().getInt("refreshClipEndScreenDuration") * 1000L : 0;
    }

    @Override
    protected boolean allowOnCompleteAfterError() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, then the tag folder, mirroring the Parcel constructor. The
        // initial session and the Random are not written.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mTagFolder, flags);
    }

    public static Parcelable.Creator<RefreshClipQueueItem> CREATOR = new Parcelable.Creator<RefreshClipQueueItem>() {
        @Override
        public RefreshClipQueueItem createFromParcel(Parcel source) {
            return new RefreshClipQueueItem(source);
        }

        @Override
        public RefreshClipQueueItem[] newArray(int size) {
            return new RefreshClipQueueItem[size];
        }
    };
}
