/*
 * Bundles two objects and a type code into a Kotlin Function1, so that a cast media-channel result
 * can be handled later. Only type 2 has a handler; any other type returns null without acting.
 */
package app.playback;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlin.jvm.functions.Function1;
import android.app.Activity;

import fr.m6.m6replay.feature.cast.CastController;
import fr.m6.m6replay.media.control.widget.LegacyTouchClipControl;
import fr.m6.m6replay.media.item.CastMediaItem;

public final class CastResultCallback implements
        Function1 {
    public final int type;
    public final Object first;
    public final Object second;

    public CastResultCallback(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // The type selects which of the bound callbacks runs.
        switch (this.type) {
            case 2: {
                // For type 2, first must be the LegacyTouchClipControl, second the CastController
                // and the argument a MediaChannelResult, or these casts throw ClassCastException.
                final LegacyTouchClipControl legacyTouchClipControl = (LegacyTouchClipControl) this.first;
                final CastController castController = (CastController) this.second;
                final RemoteMediaClient.MediaChannelResult mediaChannelResult =
                        (RemoteMediaClient.MediaChannelResult) value;
                // Loading needs a successful result and a host Activity that is not finishing.
                // Otherwise a cancelled result restarts the local player only while the flipper
                // shows child 5. Every other case, including a success whose Activity is
                // finishing, reports the media as not castable.
                if(mediaChannelResult == null ||
                        !mediaChannelResult.getStatus().isSuccess() ||
                        !(legacyTouchClipControl.getHostContext() instanceof Activity) || ((Activity) legacyTouchClipControl.getHostContext()).isFinishing()) {
                    if(mediaChannelResult != null &&
                            mediaChannelResult.getStatus().isCanceled()) {
                        if(legacyTouchClipControl.flipper.getDisplayedChild() == 5) {
                            legacyTouchClipControl.startPlayer();
                            legacyTouchClipControl.showCastConnecting();
                        }
                    }
                    else {
                        castController.notifyNotCastable();
                    }
                }
                else {
                    legacyTouchClipControl.mediaPlayer.load(new CastMediaItem());
                }
                // Always null, because Function1 requires a return value.
                return null;
            }
        }
        return null;
    }
}
