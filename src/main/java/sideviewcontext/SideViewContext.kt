package sideviewcontext

import android.content.Context
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import fr.m6.m6replay.media.MediaPlayer

/**
 * What a side view's content needs: its context, the media player and the navigation launcher.
 */
data class SideViewContext(
    val context: Context,
    val mediaPlayer: MediaPlayer,
    val navigationRequestLauncher: NavigationRequestLauncher
)
