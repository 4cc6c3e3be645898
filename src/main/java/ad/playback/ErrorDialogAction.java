/*
 * Builds the error panel content for a failed playback when the controller shows its ErrorControl.
 * The content has a title, message and icon, plus a retry button that runs StartAction on the
 * failing player.
 */
package ad.playback;

import android.content.Context;

import app.control.ErrorControlContent;
import player.ErrorControl;
import fr.m6.m6replay.media.player.MediaPlayerError;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.res3.StringResources;

public final class ErrorDialogAction implements Function1 {
    public final BasePlayer player;
    public final Context context;
    public final MediaPlayerError error;

    @Override
    public final Object invoke(Object object) {
        Context context = this.context;
        MediaPlayerError mediaPlayerError = this.error;
        ErrorControl control = (ErrorControl) object;
        control.showErrorContent(new ErrorControlContent(null, PlaybackErrorsKt.legacyErrorIcon(context), null,
                PlaybackErrorsKt.errorTitle(mediaPlayerError, context),
                PlaybackErrorsKt.errorMessage(mediaPlayerError, context),
                new ErrorControlContent.Action(context.getString(StringResources.all_retry), null, null, new StartAction(this.player)),
                null, mediaPlayerError.getCode()));
        return Unit.INSTANCE;
    }

    public ErrorDialogAction(BasePlayer basePlayer, Context context, MediaPlayerError mediaPlayerError) {
        this.player = basePlayer;
        this.context = context;
        this.error = mediaPlayerError;
    }
}
