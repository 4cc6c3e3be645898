/*
 * Routes handler messages by kind. Kind 0 hands them to the SmallEndControlView countdown, and
 * kind 1 applies download manager updates. Any other kind goes to SmallEndView.handleTick. For
 * kind 1, what 0 installs the first download list, and what 1 adjusts the pending and active
 * counts. What 2 installs a new list after a download changes or is removed. Listeners hear of
 * each case, and any other what throws IllegalStateException.
 */
package app.player.listeners;

import android.os.Handler;
import android.os.Message;

import com.obnomex.tornado.player.control.SmallEndControlView;
import com.google.android.exoplayer2.scheduler.Requirements;

import com.google.android.exoplayer2.offline.Download;
import downloads.DownloadManager2;

import fr.m6.m6replay.media.control.widget.SmallEndView;

import java.util.Collections;
import java.util.List;

/**
 * Cases of the merged class ViewMessageCallback whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
 */
public final class ViewMessageCallbackOthers implements Handler.Callback {

    /**
     * Cast at handling time to the class that kind selects, so a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ViewMessageCallbackOthers(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (this.kind) {
            case 0:
                return SmallEndControlView.handleCountdownMessage((SmallEndControlView) this.target, msg);
            case 1: {
                DownloadManager2 downloadManager2 = (DownloadManager2) this.target;
                Requirements requirements = DownloadManager2.DEFAULT_REQUIREMENTS;
                int what = msg.what;
                if (what == 0) {
                    List downloads = (List) msg.obj;
                    // Set before listeners run, so onInitialized finds the manager initialized
                    // with its list in place.
                    downloadManager2.initialized = true;
                    downloadManager2.downloads = Collections.unmodifiableList(downloads);
                    // The result decides whether notifyStateChanged follows the onInitialized
                    // callbacks.
                    boolean isIdle = downloadManager2.updateState();
                    for (DownloadManager2.Listener listener : downloadManager2.listeners) {
                        listener.onInitialized(downloadManager2);
                    }
                    if (isIdle) {
                        downloadManager2.notifyStateChanged();
                    }
                } else if (what == 1) {
                    int downloadCount = msg.arg1;
                    int downloadState = msg.arg2;
                    // Idle only when both counts are zero. For example, pending 3 minus arg1 3
                    // with arg2 0 fires onIdle, while arg2 1 keeps it busy.
                    downloadManager2.pendingMessageCount -= downloadCount;
                    downloadManager2.activeTaskCount = downloadState;
                    boolean idle = true;
                    if (downloadManager2.pendingMessageCount != 0 || downloadManager2.activeTaskCount != 0) {
                        idle = false;
                    }
                    if (idle) {
                        for (DownloadManager2.Listener listener : downloadManager2.listeners) {
                            listener.onIdle(downloadManager2);
                        }
                    }
                } else if (what == 2) {
                    DownloadManager2.DownloadUpdate downloadUpdate = (DownloadManager2.DownloadUpdate) msg.obj;
                    downloadManager2.downloads = Collections.unmodifiableList(downloadUpdate.downloads);
                    Download download = downloadUpdate.download;
                    boolean isIdle2 = downloadManager2.updateState();
                    // A removal goes to onDownloadRemoved, and any other update goes to
                    // onDownloadChanged along with the update's error.
                    if (downloadUpdate.isRemoved) {
                        for (DownloadManager2.Listener listener : downloadManager2.listeners) {
                            listener.onDownloadRemoved(downloadManager2, download);
                        }
                    } else {
                        for (DownloadManager2.Listener listener : downloadManager2.listeners) {
                            listener.onDownloadChanged(downloadManager2, download, downloadUpdate.error);
                        }
                    }
                    if (isIdle2) {
                        downloadManager2.notifyStateChanged();
                    }
                } else {
                    throw new IllegalStateException();
                }
                // Each kind 1 message that does not throw reports itself handled.
                return true;
            }
            default:
                return ((SmallEndView) this.target).handleTick(msg);
        }
    }
}
