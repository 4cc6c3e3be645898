/*
 * Module-internal navigation request for a complete-profile dialog, carrying a callback Uri.
 */
package fr.m6.m6replay.media

import android.net.Uri

internal data class VideoCompleteProfileDialogNavigation(val callback: Uri) : Navigation()
