/*
 * Routes listener callbacks through one object that holds a target and a kind. subscribe uses kind
 * to treat target either as a download manager or as a download-status updater. When that object
 * is ready, subscribe completes the emitter at once; otherwise it leaves completion to that
 * object. onAdClicked ignores kind and always casts target to LiveLayoutQueueItem. A target of the
 * wrong type throws ClassCastException only when the callback runs.
 */
package app.glue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import app.playback.MediaPlayerController;
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager;
import fr.m6.m6replay.feature.offline.status.DefaultUsersDownloadStatusUpdater;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.ad.AdType;
import fr.m6.m6replay.media.queue.item.LiveLayoutQueueItem;
import fr.m6.m6replay.widget.PlaylistClipsIndicator;

import account.AccountInterceptor;
import ads.AdController;
import player.AdSupport;
import account2.DispatchTask;

import java.util.Objects;

// Cases of the merged class DispatchingListener whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
public final class DispatchingListenerOthers implements io.reactivex.CompletableOnSubscribe, PlaylistClipsIndicator.ClipSelectionListener, AccountInterceptor.Callback, AdSupport.AdClickListener {
    /**
     * Read only by subscribe: 0 selects the download-manager branch, and every other value selects
     * the updater branch.
     */
    public final int kind;
    /**
     * Each callback casts this to its own expected type, so one instance only serves the callbacks
     * that fit its target.
     */
    public final Object target;

    public DispatchingListenerOthers(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind 0 expects a DefaultDownloadManager target, and any other kind expects a
     * DefaultUsersDownloadStatusUpdater. In both branches accountStateChange must be an
     * io.reactivex.CompletableEmitter, or the cast throws. If the manager or updater is already ready, the call
     * completes at once; otherwise completion is deferred.
     */
    @Override
    public void subscribe(io.reactivex.CompletableEmitter accountStateChange) {
        switch (kind) {
            case 0: {
                DefaultDownloadManager manager = (DefaultDownloadManager) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                if (manager.downloadManager.isInitialized()) {
                    ((io.reactivex.CompletableEmitter) accountStateChange).onComplete();
                } else {
                    // The emitter is handed to a DownloadCompleteObserver for this manager;
                    // nothing in this method completes it on this path.
                    manager.downloadManager.addListener(new DownloadCompleteObserver(manager, accountStateChange));
                }
                return;
            }
            default: {
                DefaultUsersDownloadStatusUpdater updater = (DefaultUsersDownloadStatusUpdater) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updater, "this$0");
                if (updater.isReady()) {
                    ((io.reactivex.CompletableEmitter) accountStateChange).onComplete();
                } else {
                    // The emitter is queued on the updater before its disposable is set. Disposing
                    // it later runs the DispatchTask built from the same updater and emitter.
                    updater.pendingCompletables.add(accountStateChange);
                    DispatchTask removeOnDispose = new DispatchTask(updater,
                            accountStateChange,
                            4);
                    // Disposables.fromAction runs the action on the first dispose; later dispose
                    // calls do nothing.
                    io.reactivex.disposables.Disposable disposable = io.reactivex.disposables.Disposables.fromAction(removeOnDispose::run);
                    ((io.reactivex.CompletableEmitter) accountStateChange).setDisposable(disposable);
                }
            }
        }
    }

    /**
     * The DAI click is reported first, whether or not navigation follows. After that, a missing ad
     * controller, an empty click URL, a missing player controller or a missing activity each
     * silently stop the rest.
     */
    @Override
    public void onAdClicked() {
        LiveLayoutQueueItem item = (LiveLayoutQueueItem) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "this$0");
        item.adTaggingPlan.reportAdClick(AdType.DAI);
        AdController controller = item.getAdController();
        String adPlayerUrl = controller != null ? controller.getClickUrl() : null;
        MediaPlayerController mediaPlayerController = item.getMediaPlayerController();
        if (mediaPlayerController != null) {
            // The player controller is assumed to be a MediaFragment; any other implementation
            // throws ClassCastException here.
            MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
            Activity activity = mediaFragment.activity;
            if (activity != null && !(adPlayerUrl == null || adPlayerUrl.length() == 0)) {
                AdController adController = item.getAdController();
                if (adController != null) {
                    // onClickThrough runs only after the URL and activity checks pass, so it is
                    // never signalled for a click that opens nothing.
                    adController.onClickThrough();
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(adPlayerUrl));
                // FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(268435456);
                activity.startActivity(intent);
            }
        }
    }
}
