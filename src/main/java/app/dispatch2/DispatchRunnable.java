/*
 * Bundles many unrelated deferred actions into one Runnable type. The constructor stores a target,
 * a payload and an integer selector. run() switches on the selector, casts target and payload to
 * the types that branch expects, and acts on them. Branches cover motion view tagging, weakly held
 * Kotlin callbacks, ExoPlayer message, audio, video and download callbacks, Firebase image
 * download and performance gauges, selection updates, splash status reporting, media restart,
 * playback error handling and push token updates. Instances share no state: each run works only on
 * its own two references, so a mismatched selector shows up as a ClassCastException.
 */
package app.dispatch2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.strictmode.Violation;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.AndroidMemoryReading;
import com.google.firebase.perf.v1.CpuMetricReading;

import fr.m6.m6replay.feature.splash.domain.model.SplashTaskStatus;
import fr.m6.m6replay.fragment.BaseSplashFragment2;
import fr.m6.m6replay.fragment.FinishActivityAction;
import fr.m6.m6replay.media.MediaPlayerController;
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData;
import fr.m6.m6replay.push.service.M6FcmListenerService;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import playback.sources.ExoPlayerAdapter;

import playservices.ErrorDialogCancelListener;

import app.intent.NewIntentDispatcher;
import app.intent.NewIntentListener;

import selection.SelectionViewModel;

import updates.UpdateHandler;
import updates.UpdateRequest;

import kotlin.collections.MapsKt;

/**
 * All fields are final and set once. Callers choose the branch through type and must pass objects
 * of the exact types that branch casts to.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value outside 0 to 20, such as 21 or -1, falls to the
     * push-token default branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
		switch (type) {
			case 0:
				var transition = (androidx.constraintlayout.motion.widget.ViewTransition)target;
				var views = (View[])payload;
				
				// A tag key of -1 means the transition sets no timestamp tag. Otherwise every view
				// gets the current System.nanoTime() stored under that key.
				var viewportId = transition.mSetsTag;
				if (viewportId != -1) {
					for (var view : views) {
						view.setTag(viewportId, Long.valueOf(System.nanoTime()));
					}
				}
				// Clearing runs after setting, so if both keys are equal the freshly written
				// timestamp is removed again in the same run.
				var nowId = transition.mClearsTag;
				if (nowId != -1) {
					for (var clearedView : views) clearedView.setTag(nowId, null);
				}
				return;
			case 1:
				// The stored Violation is thrown unchecked on whatever thread executes this
				// Runnable and propagates out of run().
				throw (Violation)payload;
			case 2:
				var mainBlockRef = (WeakReference)target;
				var value = payload;
				
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainBlockRef, "$mainBlockRef");
				// The callback is held only weakly. If it has already been collected, get()
				// returns null and the value is silently dropped.
				var mainBlock = (kotlin.jvm.functions.Function1)mainBlockRef.get();
				if (mainBlock != null) {
					mainBlock.invoke(value);
				}
				return;
			case 3:
				var playerInternal = (com.google.android.exoplayer2.ExoPlayerImplInternal)target;
				var message = (PlayerMessage)payload;
				Exception error;
				
				// Delivery failure is logged and then rethrown wrapped in a RuntimeException,
				// because run() cannot declare the checked ExoPlaybackException.
				Objects.requireNonNull(playerInternal);
				try {
					playerInternal.deliverMessage(message);
					return;
				} catch (ExoPlaybackException e) {
					error = e;
				}
				com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", (Throwable)error);
				throw new RuntimeException((Throwable)error);
			case 4:
				((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher)target).listener.onAudioEnabled((com.google.android.exoplayer2.decoder.DecoderCounters)payload);
				return;
			case 5:
				((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher)target).listener.w((Exception)payload);
				return;
			case 6:
				var holder = (com.google.android.exoplayer2.offline.DownloadService.DownloadManagerHelper)target;
				var controller = (com.google.android.exoplayer2.offline.DownloadService)payload;
				// Reads the manager's current download list at run time and hands the whole list
				// to the service in one call.
				controller.notifyDownloads(holder.downloadManager.getCurrentDownloads());
				
				return;
			case 7:
				var adsMediaSource = (AdsMediaSource)target;
				adsMediaSource.A.stop();
				return;
			case 8:
				var videoDispatcher = (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher)target;
				var downloadItem = (com.google.android.exoplayer2.decoder.DecoderCounters)payload;
				Objects.requireNonNull(videoDispatcher);
				synchronized (downloadItem) {
				}
				videoDispatcher.listener.onVideoDisabled(downloadItem);
				return;
			case 9:
				var sizeDispatcher = (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher)target;
				var downloadTask = (com.google.android.exoplayer2.video.VideoSize)payload;
				sizeDispatcher.listener.onVideoSizeChanged(downloadTask);
				return;
			case 10:
				var errorDispatcher = (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher)target;
				var exception = (Exception)payload;
				errorDispatcher.listener.onVideoCodecError(exception);
				return;
			case 11:
				com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView videoSurfaceRenderer = (com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView)target;
				var surfaceTexture = (SurfaceTexture)payload;
				// The previous texture and surface are captured before the fields are replaced.
				// They are released only after every listener has received the new surface, so
				// listeners switch over before the old one goes away.
				var prevSurfaceTexture = videoSurfaceRenderer.surfaceTexture;
				var prevSurface = videoSurfaceRenderer.surface;
				var surface = new Surface(surfaceTexture);
				
				videoSurfaceRenderer.surfaceTexture = surfaceTexture;
				videoSurfaceRenderer.surface = surface;
				for (com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView.VideoSurfaceListener frameListener : videoSurfaceRenderer.videoSurfaceListeners)
					frameListener.onVideoSurfaceCreated(surface);
				
				// Null checks cover the case where no earlier texture or surface was set, in which
				// case nothing is released.
				if (prevSurfaceTexture != null) {
					prevSurfaceTexture.release();
				}
				
				if (prevSurface != null) {
					prevSurface.release();
				}
				return;
			case 12:
				ImageDownload imageDownload = (ImageDownload)target;
				var taskCompletionSource = (TaskCompletionSource)payload;
				Objects.requireNonNull(imageDownload);
				
				// Any Exception from the download is routed into the task as a failure instead of
				// escaping run(). Waiters on the task therefore get either the result or that
				// exception.
				try {
					taskCompletionSource.setResult(imageDownload.a());
				} catch (Exception e) {
					taskCompletionSource.setException(e);
				}
				return;
			case 13:
				var cacheManager = (DeviceCacheManager)target;
				var context = (Context)payload;
					
				SharedPreferences sharedPreferences = cacheManager.a;
				// Preferences are opened lazily, in private mode 0. An existing value or a null
				// context leaves the field unchanged, so repeated runs open the file at most once.
				if (sharedPreferences == null && context != null) {
					cacheManager.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
				}
				return;
			case 14:
				var cpuCollector = (CpuGaugeCollector)target;
				Timer timer = (Timer)payload;
				CpuMetricReading cpuMetricReading = cpuCollector.b(timer);
				// Only a non-null reading taken for this timer is kept. A null result adds
				// nothing.
				if (cpuMetricReading != null) {
					cpuCollector.a.add(cpuMetricReading);
				}
				return;
			case 15:
				var memoryCollector = (MemoryGaugeCollector)target;
				timer = (Timer)payload;
				AndroidMemoryReading androidMemoryReading = memoryCollector.b(timer);
				// Same rule as the CPU branch: a null memory reading for this timer is not added.
				if (androidMemoryReading != null) {
					memoryCollector.b.add(androidMemoryReading);
				}
				return;
			case 16:
				UpdateHandler handler = (UpdateHandler)target;
				var request = (UpdateRequest)payload;
				handler.handle(request);
				return;
			case 17:
				((SelectionViewModel)target).selectionStore.setSelectedItems((Set)payload);
				return;
			case 18:
				var splashParallelTaskLoaderData = (SplashParallelTaskLoaderData)target;
				var baseSplashFragment2 = (BaseSplashFragment2)payload;
					
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashParallelTaskLoaderData, "$it");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseSplashFragment2, "this$0");
				// A user-resolvable Play services error short-circuits the splash. A dialog may be
				// shown, and no task statuses are reported and no splash error is handled.
				if (GoogleApiAvailability.getInstance().isUserResolvableError(splashParallelTaskLoaderData.playServicesStatusCode)) {
					var i = splashParallelTaskLoaderData.playServicesStatusCode;
					androidx.fragment.app.FragmentActivity activity = baseSplashFragment2.getActivity();
					// With no activity attached, or when the manager check fails, no dialog is
					// shown and the branch ends quietly.
					if (activity != null) {
						FragmentManager fragmentManager = activity.getSupportFragmentManager();
						if (!fragmentManager.V()) {
							var finishAction = new FinishActivityAction(activity);
							GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
							// The dialog's cancel listener is built around an action created from
							// this same activity.
							var cancelListener = new ErrorDialogCancelListener(finishAction);
							availability.showErrorDialogFragment(activity, i, 42, cancelListener);
						}

					}
				} else {
					// Builds one status per splash task: fifteen entries in fixed order, each
					// keyed by the task name. All but play services use the same two trailing
					// constructor arguments.
					var pairs = new kotlin.Pair[15];
					SplashTaskStatus status = new SplashTaskStatus(splashParallelTaskLoaderData.advertisingId, (Throwable)null, 2, null);
					pairs[0] = new kotlin.Pair("advertisingId", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.deviceId, (Throwable)null, 2, null);
					pairs[1] = new kotlin.Pair("deviceId", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.remoteConfig, (Throwable)null, 2, null);
					pairs[2] = new kotlin.Pair("remoteConfig", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.services, (Throwable)null, 2, null);
					pairs[3] = new kotlin.Pair("services", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.bundle, (Throwable)null, 2, null);
					pairs[4] = new kotlin.Pair("bundle", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.themes, (Throwable)null, 2, null);
					pairs[5] = new kotlin.Pair("themes", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.operatorsChannels, (Throwable)null, 2, null);
					pairs[6] = new kotlin.Pair("operatorsChannels", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.geoloc, (Throwable)null, 2, null);
					pairs[7] = new kotlin.Pair("geoloc", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.time, (Throwable)null, 2, null);
					pairs[8] = new kotlin.Pair("time", status);
					// Play services counts as successful only when its status code is 0, and the
					// raw code is kept alongside. For example, a code of 9 gives an unsuccessful
					// entry that carries 9.
					status = new SplashTaskStatus(splashParallelTaskLoaderData.playServicesStatusCode == 0, Integer.valueOf(splashParallelTaskLoaderData.playServicesStatusCode));
					pairs[9] = new kotlin.Pair("playServicesStatusCode", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.autologin, (Throwable)null, 2, null);
					pairs[10] = new kotlin.Pair("autologin", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.account, (Throwable)null, 2, null);
					pairs[11] = new kotlin.Pair("account", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.contentRating, (Throwable)null, 2, null);
					pairs[12] = new kotlin.Pair("contentRating", status);
					// areEqual against true makes a null consent count the same as false.
					status = new SplashTaskStatus(kotlin.jvm.internal.Intrinsics.areEqual(splashParallelTaskLoaderData.consent, true), (Throwable)null, 2, null);
					pairs[13] = new kotlin.Pair("consent", status);
					status = new SplashTaskStatus(splashParallelTaskLoaderData.campaignAttribution, (Throwable)null, 2, null);
					pairs[14] = new kotlin.Pair("campaignAttribution", status);
					Map statuses = MapsKt.mapOf(pairs);
					// The status map is reported before handleSplashError runs. If taggingPlan was
					// never set, an uninitialized-property exception is thrown instead, so neither
					// step happens.
					var taggingPlan = baseSplashFragment2.taggingPlan;
					if (taggingPlan != null) {
						var errorCode = splashParallelTaskLoaderData.getErrorCode();
						kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorCode, "data.errorCode");
						taggingPlan.reportSplashStatus(statuses, errorCode);
						baseSplashFragment2.handleSplashError(splashParallelTaskLoaderData);
						return;
					}
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("taggingPlan");
					throw null;
				}
				return;
			case 19:
				var mediaPlayer = (MediaPlayerController)target;
				var mediaItem = (MediaItem)payload;
				// The stop, set, start order restarts playback from the new item instead of
				// swapping the item under a running player.
				mediaPlayer.stop();
				mediaPlayer.setMediaItem(mediaItem);
				mediaPlayer.start();
				return;
			case 20:
				var playbackException = (PlaybackException)target;
				var exoPlayerAdapter = (ExoPlayerAdapter)payload;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playbackException, "$error");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exoPlayerAdapter, "this$0");
				// Error code 1002 is retried in place: status returns to PREPARING, the retrying
				// flag is set, and the player seeks to its default position before prepare(). With
				// no player, nothing happens.
				if (playbackException.errorCode == 1002) {
					var player = exoPlayerAdapter.getExoPlayer();
					if (player != null) {
						exoPlayerAdapter.setStatus(PlayerState.Status.PREPARING);
						exoPlayerAdapter.retrying = true;
						// The same player object is cast twice, to reach seekToDefaultPosition and
						// then prepare, so it must be an ExoPlayerImpl.
						var basePlayer = (com.google.android.exoplayer2.BasePlayer)player;
						basePlayer.seekToDefaultPosition();
						var playerImpl = (com.google.android.exoplayer2.ExoPlayerImpl)player;
						playerImpl.prepare();
					}
				} else {
					var cause = playbackException.getCause();
					// A DRM session failure whose own cause is the upfront-token exception is
					// reported under a fixed error name. Every other error is reported under the
					// exception's own error code name.
					if (cause instanceof DrmSession.DrmSessionException && ((DrmSession.DrmSessionException)cause).getCause() instanceof WidevineDrmTodayMediaDrmCallback.UpfrontTokenDrmException) {
						ExoPlayerAdapter.notifyError$default(exoPlayerAdapter, "ERROR_CODE_DRM_SESSION_UPFRONT_TOKEN", playbackException, false, 4, (Object)null);
					} else {
						ExoPlayerAdapter.notifyError$default(exoPlayerAdapter, playbackException.getErrorCodeName(), playbackException, false, 4, (Object)null);
					}
				}
				return;
			default:
				var service = (M6FcmListenerService) target;
				var token = (String) payload;
				NewIntentDispatcher dispatcher = service.newIntentDispatcher;
				// The token is stored and forwarded only when it differs from the current one, and
				// Objects.equals handles nulls. A repeated token does nothing; with no listener
				// the token is stored but not forwarded.
				if (!Objects.equals(dispatcher.pushToken, token)) {
					dispatcher.pushToken = token;
					NewIntentListener listener = dispatcher.listener;
					if (listener != null) {
						listener.setPushToken(token);
					}
				}
				return;
		}
	}
}
