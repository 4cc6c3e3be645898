package ad.playback

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.res3.StringResources
import app.resources4.DrawableIds
import fr.m6.m6replay.media.player.MediaPlayerError

/**
 * The texts and icon of a playback error shown on the error control. A legacy media error is built
 * with its title as message and its text as details; other errors get the default title and text.
 */
fun legacyErrorIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, DrawableIds.ico_error_head)

fun errorTitle(error: MediaPlayerError, context: Context): String =
    (error as? MediaPlayerError.LegacyMediaError)?.message ?: context.getString(StringResources.player_defaultError_title)

fun errorMessage(error: MediaPlayerError, context: Context): String =
    (error as? MediaPlayerError.LegacyMediaError)?.details ?: context.getString(StringResources.player_load_error)
