/*
 * Destination variant whose only payload is the Uri to open.
 */
package app.layout3

import android.net.Uri

data class UriDestination(
    val uri: Uri,
) : Destination2()
