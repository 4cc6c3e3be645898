/*
 * Routes each handler message to the view's tick handling.
 */
package ui.media.control;

import android.os.Handler;
import android.os.Message;

import fr.m6.m6replay.media.control.widget.SmallEndView;

/**
 * Forwards handler messages to {@link SmallEndView}.
 *
 */
public final class SmallEndMessageHandler implements Handler.Callback {
    public final SmallEndView view;

    public SmallEndMessageHandler(SmallEndView view, int all) {
        this.__version = all;
        this.view = view;
    }

    public final int __version;

    @Override
    public final boolean handleMessage(Message it) {
        // Every __version value reaches the default branch, so all messages go to handleTick,
        // whose result tells the Handler whether the message was handled.
        switch (__version) {
            default:
                return this.view.handleTick(it);
        }
    }
}
