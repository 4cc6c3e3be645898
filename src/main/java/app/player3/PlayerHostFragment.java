/*
 * Gives subclasses the MediaPlayer of the context they are attached to, provided that context is a
 * MediaPlayerOwner, and registers the fragment as the owner's listener from onStart until onStop.
 * If the context is not an owner, or after detach, host is null and getMediaPlayer returns null.
 */
package app.player3;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.media.MediaPlayer;
import app.player.MediaPlayerListener;
import app.player.MediaPlayerOwner;

public abstract class PlayerHostFragment extends AnimatedFragment implements MediaPlayerListener {

    @Nullable
    public MediaPlayerOwner host;

    @Nullable
    public final MediaPlayer getMediaPlayer() {
        return host == null ? null : host.getPlayer();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MediaPlayerOwner) {
            host = (MediaPlayerOwner) context;
        }
    }

    @CallSuper
    @Override
    public final void onDetach() {
        super.onDetach();
        host = null;
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        if (host != null) {
            host.addListener(this);
        }
    }

    @CallSuper
    @Override
    public void onStop() {
        // Unregistering happens before the superclass onStop, mirroring onStart, which registers
        // after its superclass call.
        if (host != null) {
            host.removeListener(this);
        }
        super.onStop();
    }
}
