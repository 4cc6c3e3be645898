/*
 * Packs many unrelated deferred actions into one Runnable. The type number chosen at construction
 * selects a branch in run, and the stored target is cast to the class that branch needs, so a type
 * paired with the wrong target fails with ClassCastException only when the runnable executes. The
 * branches cover menu invalidation, hover-event replay, emoji font loading, carousel paging, DRM
 * session release, surface teardown and fragment or player UI updates. Both fields are final, so
 * the runnable keeps no state of its own between runs.
 */
package androidx.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.viewpager2.widget.ViewPager2;

import fr.m6.m6replay.feature.splash.presentation.SplashFragment;
import fr.m6.m6replay.fragment.DecorViewFragment;
import fr.m6.m6replay.fragment.LegacySplashFragment;
import fr.m6.m6replay.fragment.settings.SettingsFragment;
import fr.m6.m6replay.media.control.brightness.BrightnessControlHandler;
import fr.m6.m6replay.media.control.widget.MediaControlWidget;
import platform.Tracer;
import app.ui.decoratedtext.TextDecorationButton;

import com.obnomex.tornado.molecule.Carousel;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.firebase.perf.transport.TransportManager;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import actions.ActionsModule;
import actions.DefaultActionsModule;
import app.player.listeners.BrightnessControls;
import controller.ViewController;
import events.LayoutEvents;
import fonts.FontEntry;
import kotlin.jvm.functions.Function0;
import app.integration.CallbackAdapter2Others;
import listing.ItemAdapter;
import pairing.link.PairingLinkFragment;
import playback.ActionHandler;
import presentation.ItemPresenter;
import app.async.ScreenSaver;
import tracks.TrackSelector;
import typefaces.FontFiles;
import typefaces.TypefaceLoader;
import app.view.ClickBinderKt;
import video.VideoSurfaceRenderer;

import viewsupport.ViewState;
import viewsupport.ViewSupport;

public final class RunnableOthers implements Runnable {
    /**
     * Branch selector fixed at construction; any value without its own case, including anything
     * above 27 or below 0, falls to the media-control-widget branch.
     */
    public final int o;
    public final Object p;

    public RunnableOthers(Object target, int type) {
        this.o = type;
        this.p = target;
    }

    @Override
    public final void run() {
        // Shared scratch value: case 3 uses it as a 0/1 flag and case 8 as the item count, which
        // stays 0 when the carousel has no adapter.
        int i = 0;
        switch (this.o) {
            case 0:
                ((ComponentActivity) this.p).invalidateMenu();
                return;
            case 1:
                ComponentDialog.onBackPressedDispatcher$lambda$1((ComponentDialog) this.p);
                return;
            case 2:
                ((Toolbar) this.p).o();
                return;
            case 3:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.p;
                AndroidComposeView.Companion companion = AndroidComposeView.Companion;
                // The Kotlin intrinsic check throws NullPointerException naming the parameter if
                // the target is null, as in the other branches that use these checks.
                Intrinsics.checkNotNullParameter(androidComposeView, "this$0");
                // The flag is cleared before the check below, so it stays cleared even when the
                // exception is thrown.
                androidComposeView.hoverExitReceived = false;
                MotionEvent motionEvent = androidComposeView.previousMotionEvent;
                Intrinsics.checkNotNull(motionEvent);
                // Action 10 is MotionEvent.ACTION_HOVER_EXIT; only a stored hover-exit event is
                // resent, and anything else is reported as an IllegalStateException.
                if (motionEvent.getActionMasked() == 10) {
                    i = 1;
                }
                if (i != 0) {
                    androidComposeView.sendMotionEvent(motionEvent);
                    return;
                }
                throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
            case 4:
                Function0 function0 = (Function0) this.p;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                // Runs the wrapped Kotlin function with no arguments; a null function fails the
                // intrinsic check first.
                function0.invoke();
                return;
            case 5:
                // Builds the emoji metadata from the fetched font and reports the outcome to the pending callback
                androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader fontLoader = (androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.p;
                // With no callback waiting, returns before any font fetch or file mapping is done.
                synchronized (fontLoader.mLock) {
                    if (fontLoader.mCallback == null) {
                        return;
                    }
                }
                // Every failure from here, including the explicit RuntimeExceptions, lands in the
                // outer catch and is passed to onFailed instead of escaping run.
                try {
                    FontEntry fontEntry = fontLoader.retrieveFontInfo();
                    int resultCode = fontEntry.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoader.mLock) {
                        }
                    }
                    // Only result code 0 goes on; for example, a result of 1 becomes
                    // RuntimeException "fetchFonts result is not OK. (1)" and reaches onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.MetadataRepo metadataRepo;
                    // Trace sections nest, with buildTypeface opened first and MetadataRepo.create
                    // inside it; each catch closes the one section it guards before rethrowing, so
                    // begin and end calls stay paired on every path.
                    try {
                        int traceTag = Tracer.tag;
                        Tracer.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = fontLoader.mContext;
                        FontEntry[] fontEntries = {fontEntry};
                        // The typeface is built from the single fetched entry and the font file is
                        // memory-mapped separately; both are required because MetadataRepo pairs
                        // the typeface with metadata read from the buffer.
                        Typeface typeface = TypefaceLoader.impl.create(context, fontEntries, 0);
                        ByteBuffer buffer = FontFiles.mapFile(fontLoader.mContext, fontEntry.source);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Tracer.Section.begin("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.MetadataRepo(typeface, androidx.emoji2.text.MetadataListReader.read(buffer));
                        } catch (Throwable createError) {
                            int innerTraceTag = Tracer.tag;
                            Tracer.Section.end();
                            throw createError;
                        }
                        Tracer.Section.end();
                    } catch (Throwable buildError) {
                        int outerTraceTag = Tracer.tag;
                        Tracer.Section.end();
                        throw buildError;
                    }
                    // Closes the outer buildTypeface section on the success path.
                    Tracer.Section.end();
                    // The callback is read again under the lock, so one cleared since the first
                    // check gets no result.
                    synchronized (fontLoader.mLock) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback loadCallback = fontLoader.mCallback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp follows the report on both the success and the failure paths.
                    fontLoader.cleanUp();
                } catch (Throwable throwable) {
                    synchronized (fontLoader.mLock) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback failureCallback = fontLoader.mCallback;
                        if (failureCallback != null) {
                            failureCallback.onFailed(throwable);
                        }
                    }
                    fontLoader.cleanUp();
                }
                return;
            case 6:
                ((ScreenSaver) this.p).callback.execute();
                return;
            case 7:
                TextDecorationButton textDecorationButton = (TextDecorationButton) this.p;
                Intrinsics.checkNotNullParameter(textDecorationButton, "$this_apply");
                textDecorationButton.setEnabled(true);
                return;
            case 8:
                Carousel carousel = (Carousel) this.p;
                int noPage = Carousel.NO_PAGE;
                Intrinsics.checkNotNullParameter(carousel, "this$0");
                // With a null adapter the count stays 0, so the pager is left alone.
                Adapter<?> adapter = carousel.adapter;
                if (adapter != null) {
                    i = adapter.getItemCount();
                }
                // Paging needs at least two items and the index wraps; with 3 items, page 2 moves
                // to (2 + 1) % 3 = 0.
                if (i > 1) {
                    ViewPager2 viewPager2 = carousel.pager;
                    viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % i);
                    return;
                }
                return;
            case 9:
                WorkInitializer workInitializer = (WorkInitializer) this.p;
                // The initializer's work runs inside the guard's critical section, through a
                // CallbackAdapter2Others of kind 0 that wraps the initializer.
                workInitializer.guard.runCriticalSection(new CallbackAdapter2Others(workInitializer, 0));
                return;
            case 10:
                DefaultDrmSessionManager.PreacquiredSessionReference reference = (DefaultDrmSessionManager.PreacquiredSessionReference) this.p;
                // isReleased makes this branch idempotent: a second run returns here, so the
                // session is released and removed only once.
                if (reference.isReleased) {
                    return;
                }
                DrmSession drmSession = reference.session;
                if (drmSession != null) {
                    drmSession.release(reference.eventDispatcher);
                }
                // The reference removes itself from its manager's preacquired set before it is
                // marked released.
                reference.this$0.preacquiredSessionReferences.remove(reference);
                reference.isReleased = true;
                return;
            case 11:
                ((ActionHandler.ActionRunnable) this.p).execute();
                return;
            case 12:
                ViewController.ControllerListener controllerListener = (ViewController.ControllerListener) this.p;
                ViewController viewController = controllerListener.this$0;
                // Refresh happens only when the controller has a host and at least one of the two
                // lowest flag bits is set.
                if ((viewController.host != null) && (viewController.flags & 3) != 0) {
                    viewController.refresh();
                    return;
                }
                return;
            case 13:
                com.google.android.exoplayer2.source.ProgressiveMediaPeriod mediaPeriod = (com.google.android.exoplayer2.source.ProgressiveMediaPeriod) this.p;
                Map<String, String> headers = com.google.android.exoplayer2.source.ProgressiveMediaPeriod.ICY_METADATA_HEADERS;
                mediaPeriod.A();
                return;
            case 14:
                DashMediaSource dashMediaSource = (DashMediaSource) this.p;
                int dashConstant = DashMediaSource.d0;
                dashMediaSource.processManifest(false);
                return;
            case 15:
                TrackSelector trackSelector = (TrackSelector) this.p;
                Set<Integer> supportedTypes = TrackSelector.SUPPORTED_TYPES;
                trackSelector.invalidate();
                return;
            case 16:
                VideoSurfaceRenderer videoSurfaceRenderer = (VideoSurfaceRenderer) this.p;
                Surface surface = videoSurfaceRenderer.surface;
                // Frame listeners are told the surface is destroyed before anything is released,
                // and only if a surface existed.
                if (surface != null) {
                    for (VideoSurfaceRenderer.FrameListener frameListener : videoSurfaceRenderer.listeners) {
                        frameListener.onSurfaceDestroyed();
                    }
                }
                SurfaceTexture surfaceTexture = videoSurfaceRenderer.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled after release, so a repeated run finds nothing to notify
                // or release.
                videoSurfaceRenderer.surfaceTexture = null;
                videoSurfaceRenderer.surface = null;
                return;
            case 18:
                TransportManager.a((TransportManager) this.p);
                return;
            case 19:
                // The target is cast to DefaultActionsModule but used through the ActionsModule
                // interface; requireNonNull throws on a null target before anything is dispatched.
                ActionsModule actionsModule = (DefaultActionsModule) this.p;
                Objects.requireNonNull(actionsModule);
                // Dispatches an ActionCallback built on the module itself, paired with empty
                // layout data.
                actionsModule.dispatch(new LayoutEvents.ActionCallback(actionsModule), com.urbanairship.android.layout.reporting.LayoutData.empty());
                return;
            case 20:
                RecyclerView.ViewHolder viewHolder = (ItemAdapter.ItemViewHolder) this.p;
                int viewType = ItemAdapter.ItemViewHolder.VIEW_TYPE;
                View itemView = viewHolder.itemView;
                WeakHashMap<View, ViewState> viewStates = ViewSupport.viewStates;
                ViewSupport.Compat.update(itemView);
                return;
            case 21:
                ((ItemPresenter) this.p).present();
                return;
            case 22:
                ((PairingLinkFragment) this.p).binding.content.animate().setDuration(200L).alpha(1.0f).withLayer().start();
                return;
            case 23:
                SplashFragment splashFragment = (SplashFragment) this.p;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                SplashFragment.Companion splashCompanion = SplashFragment.Companion;
                splashFragment.hideSplashAndProceed();
                return;
            case 24:
                DecorViewFragment decorViewFragment = (DecorViewFragment) this.p;
                int fragmentDefault = DecorViewFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(decorViewFragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this branch must run while it has an activity.
                ClickBinderKt.hideKeyboard(decorViewFragment.requireActivity().getWindow().getDecorView());
                return;
            case 25:
                LegacySplashFragment legacySplashFragment = (LegacySplashFragment) this.p;
                Intrinsics.checkNotNullParameter(legacySplashFragment, "this$0");
                int legacyDefault = LegacySplashFragment.DEFAULT_VALUE;
                legacySplashFragment.navigateWhenResumed();
                return;
            case 26:
                SettingsFragment settingsFragment = (SettingsFragment) this.p;
                int settingsDefault = SettingsFragment.DEFAULT_VALUE;
                settingsFragment.updateHeader();
                return;
            case 27:
                BrightnessControlHandler brightnessControlHandler = (BrightnessControlHandler) this.p;
                Intrinsics.checkNotNullParameter(brightnessControlHandler, "this$0");
                BrightnessControls brightnessControls = brightnessControlHandler.brightnessControl;
                // Hides the slider and deselects its button only when brightness controls exist
                // and the slider is visible; otherwise nothing changes.
                if (brightnessControls != null && brightnessControls.isBrightnessVisible()) {
                    brightnessControls.setBrightnessSliderVisibility(false);
                    brightnessControls.setBrightnessButtonSelected(false);
                    return;
                }
                return;
            // Also reached by any type that has no case of its own.
            default:
                MediaControlWidget mediaControlWidget = (MediaControlWidget) this.p;
                int widgetDefault = MediaControlWidget.DEFAULT_VALUE;
                // Hides the widget only when its own hide rule holds and it is currently shown, so
                // an already hidden widget is not hidden again.
                if (mediaControlWidget.shouldHide() && mediaControlWidget.isShown()) {
                    mediaControlWidget.hide();
                    return;
                }
                return;
        }
    }
}
