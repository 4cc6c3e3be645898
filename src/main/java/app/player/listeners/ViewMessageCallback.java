/*
 * Handler callback that, for kind 2, loads content for a ContentLoader on the handler's thread.
 * what 0 loads a ContentSource. what 1 loads a heartbeat request's source and then asks the server
 * whether viewing is allowed. Other kinds and message codes return false, leaving the message to
 * the handler.
 */
package app.player.listeners;

import android.os.Handler;
import android.os.Message;

import app.config.ToggleOptions;
import app.data.ApiClient;
import app.loader2.ContentLoader;
import app.loader2.ContentSource;
import app.loader2.HeartbeatRequest;
import fr.m6.m6replay.helper.session.SessionErrorType;
import fr.m6.m6replay.media.player.MediaPlayerError;
import heartbeat.reporter.SessionListener;

public final class ViewMessageCallback implements Handler.Callback {

    public final Object target;
    public final int kind;

    public ViewMessageCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (this.kind) {
            case 2: {
                ContentLoader contentLoader = (ContentLoader) this.target;
                int state = ContentLoader.initialState;
                boolean loaded = false;
                int what = msg.what;
                if (what == 0) {
                    ContentSource source = (ContentSource) msg.obj;
                    // A null source is ignored, but the message still counts as handled.
                    if (source != null) {
                        // A source loads only when it has no result yet, and the loader is
                        // notified only after such a load, so a source that is already loaded is
                        // neither reloaded nor announced again.
                        if (!(source.result != null)) {
                            source.load();
                            loaded = true;
                        }
                        if (loaded) {
                            contentLoader.notifyResult(source);
                        }
                    }
                } else if (what == 1) {
                    HeartbeatRequest request = (HeartbeatRequest) msg.obj;
                    if (request != null) {
                        // The request's source follows the same load-once rule as what 0 before
                        // the request runs.
                        ContentSource source2 = request.source;
                        if (!(source2.result != null)) {
                            source2.load();
                            loaded = true;
                        }
                        if (loaded) {
                            contentLoader.notifyResult(source2);
                        }
                        // The request runs on this handler's thread after the load. A null result
                        // falls back to default ToggleOptions (allowed); a view the server does not
                        // allow is reported to the loader's session listener on the main handler.
                        ApiClient.ApiResult apiResult = request.execute();
                        ToggleOptions options;
                        if (apiResult != null) {
                            options = (ToggleOptions) apiResult.value;
                        } else {
                            options = new ToggleOptions();
                        }
                        if (!options.getEnabled()) {
                            final String errorCode = options.getName();
                            contentLoader.mainHandler.post(() -> {
                                // The listener is read when the posted task runs on the main
                                // thread, so a listener cleared in between receives nothing.
                                SessionListener listener = contentLoader.callback;
                                if (listener != null) {
                                    // A name equal to the SESSION_NOT_ALLOWED code maps to
                                    // SessionNotAllowedError; any other name, null included, is
                                    // reported as the concurrent streams limit.
                                    listener.onPlaybackError(SessionErrorType.SESSION_NOT_ALLOWED.getCode().equals(errorCode)
                                            ? MediaPlayerError.ConcurrencyError.SessionNotAllowedError.INSTANCE
                                            : MediaPlayerError.ConcurrencyError.ConcurrentStreamsLimitError.INSTANCE);
                                }
                            });
                        }
                    }
                } else {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
