/*
 * Handler callback whose target object and behaviour depend on kind. Kind 0 forwards to a
 * countdown handler on a control view. Kind 1 handles a media preparer's prepared and failed
 * messages. Any other kind flushes queued listener events from a ListenerSet. It returns true when
 * it handled the message and false to leave it to the handler.
 */
package app.player.listeners;

import android.os.Handler;
import android.os.Message;

import com.obnomex.tornado.player.control.SmallEndControlView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.offline.DownloadHelper;

import app.tasks3.TaskRunner;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import support.Flags;
import support.ListenerSet;
import support.Utils;

public final class DownloadMessageCallback implements Handler.Callback {

    public final Object target;
    public final int kind;

    public DownloadMessageCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (this.kind) {
            default: {
                ListenerSet listenerSet = (ListenerSet) this.target;
                // Holders are flushed in iteration order, and the loop stops as soon as the set's
                // handler reports pending messages, so later holders stay pending.
                for (Iterator iterator = listenerSet.listeners.iterator(); iterator.hasNext();) {
                    ListenerSet.ListenerHolder holder = (ListenerSet.ListenerHolder) iterator.next();
                    ListenerSet.FlushCallback flushCallback = listenerSet.flushCallback;
                    if (!holder.released && holder.pending) {
                        Flags flags = holder.flagsBuilder.build();
                        // The builder and the pending flag are reset before onFlush, so events
                        // added during the callback go into a new batch.
                        holder.flagsBuilder = new Flags.Builder();
                        holder.pending = false;
                        flushCallback.onFlush(holder.listener, flags);
                    }
                    if (listenerSet.handler.hasPendingMessages()) {
                        break;
                    }
                }
                return true;
            }
            case 0:
                return SmallEndControlView.handleCountdownMessage((SmallEndControlView) this.target, msg);
            case 1: {
                DownloadHelper.MediaPreparer mediaPreparer = (DownloadHelper.MediaPreparer) this.target;
                boolean released = mediaPreparer.released;
                // Once the preparer is released, every message is declined.
                if (released) {
                    return false;
                }
                int what = msg.what;
                if (what == 0) {
                    try {
                        DownloadHelper.onMediaPrepared(mediaPreparer.downloadHelper);
                    } catch (ExoPlaybackException e) {
                        // A preparation failure is wrapped in IOException and sent to
                        // downloadHelperHandler as a what 1 message.
                        mediaPreparer.downloadHelperHandler.obtainMessage(1, new IOException(e)).sendToTarget();
                    }
                    return true;
                }
                if (what == 1) {
                    // released is false at this point, so the preparer is marked released and
                    // message 3 goes to the media source handler before the error is reported.
                    if (!released) {
                        mediaPreparer.released = true;
                        mediaPreparer.mediaSourceHandler.sendEmptyMessage(3);
                    }
                    DownloadHelper downloadHelper = mediaPreparer.downloadHelper;
                    Object obj = msg.obj;
                    int sdkVersion = Utils.sdkVersion;
                    // msg.obj must be an IOException. requireNonNull throws if the helper has no
                    // callback handler; otherwise the error is posted there through a TaskRunner.
                    IOException error = (IOException) obj;
                    Handler callbackHandler = downloadHelper.callbackHandler;
                    Objects.requireNonNull(callbackHandler);
                    callbackHandler.post(new TaskRunner(downloadHelper, error, 6));
                    return true;
                }
                return false;
            }
        }
    }
}
