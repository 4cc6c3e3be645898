package app.glue;

import fr.m6.m6replay.media.PlaybackController;

/**
 * One object serves several callback interfaces, and each callback casts target to the type it
 * needs. A listener must therefore be built with a target that matches the callbacks it is
 * registered for, or the cast throws ClassCastException. Only subscribe (in DispatchingListenerOthers) reads kind.
 */
public final class DispatchingListener implements PlaybackController.PlaybackListener {
    public final int kind;
    public final Object target;

    public DispatchingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
