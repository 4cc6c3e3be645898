/*
 * Builds the RemoteActions shown in the picture-in-picture window. Each action carries a
 * PendingIntent that broadcasts a "pip_control" intent with a "control_type" extra, the intent
 * action BasePipController registers its receiver for. Icons come from theme attributes resolved
 * inside a dedicated icons theme.
 */
package app.pictureinpicture

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.util.TypedValue
import androidx.annotation.AttrRes
import hu.welnovik.android.rtlmost.R.attr as ThemeAttributes
import fr.m6.m6replay.media.player.PlayerState
import hu.welnovik.android.rtlmost.R.attr as DrawableResources
import app.res3.StringResources
import attribution.util.ThemeUtils

object PipActions {
    fun createAction(
        context: Context,
        @AttrRes iconRes: Int,
        name: String,
        description: String,
        requestCode: Int,
        actionId: Int
    ): RemoteAction {
        // Only the action name takes part in matching the receiver's filter; the extra tells the
        // controls apart.
        val intent = Intent("pip_control")
            .putExtra("control_type", actionId)

        val attribute = TypedValue()

        // Switch to the theme holding the control icons before resolving the icon attribute
        val iconsTheme = ThemeUtils.resolveThemeAttr(context.theme, ThemeAttributes.controlIconsTheme)!!
        // setTheme applies to the passed context, so the lookup below resolves iconRes within the
        // icons theme.
        context.setTheme(iconsTheme.resourceId)
        val iconAttribute = ThemeUtils.resolveThemeAttr(context.theme, iconRes, attribute)!!
        val icon = Icon.createWithResource(context, iconAttribute.resourceId)

        // Extras do not count when the system matches PendingIntents, so each control needs its
        // own requestCode; with a shared code the existing PendingIntent, holding the first extra,
        // would be handed back.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        return RemoteAction(icon, name, description, pendingIntent)
    }

    fun playPauseAction(context: Context, status: PlayerState.Status?): RemoteAction {
        // PAUSED shows a play icon, and any other status, null included, shows pause. Both
        // variants share request code and control type 1, so they map to the same PendingIntent.
        return if (status == PlayerState.Status.PAUSED) {
            createAction(
                context,
                DrawableResources.ic_play,
                context.getString(StringResources.tornadoPlayer_play_cd),
                context.getString(StringResources.tornadoPlayer_play_cd),
                1,
                1
            )
        } else {
            createAction(
                context,
                DrawableResources.ic_pause,
                context.getString(StringResources.tornadoPlayer_pause_cd),
                context.getString(StringResources.tornadoPlayer_pause_cd),
                1,
                1
            )
        }
    }

    /**
     * Uses request code and control type 3, distinct from play/pause (1) and seek forward (2).
     */
    fun seekBackwardAction(context: Context): RemoteAction = createAction(
        context,
        DrawableResources.ic_seekback,
        context.getString(StringResources.player_seekBackward_cd),
        context.getString(StringResources.player_seekBackward_cd),
        3,
        3
    )

    fun seekForwardAction(context: Context): RemoteAction = createAction(
        context,
        DrawableResources.ic_seekforward,
        context.getString(StringResources.player_seekForward_cd),
        context.getString(StringResources.player_seekForward_cd),
        2,
        2
    )
}
