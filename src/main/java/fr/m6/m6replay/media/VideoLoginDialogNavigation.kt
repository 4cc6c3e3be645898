/*
 * Module-internal navigation request for the video login dialog, carrying a callback Uri.
 */
package fr.m6.m6replay.media

import android.net.Uri

internal data class VideoLoginDialogNavigation(val callback: Uri) : Navigation()
