/*
 * Supplies the base URI, default format and salt that ImageRequest reads through its shared
 * settings, plus a clear hook called while requests are built.
 */
package image

import android.net.Uri
import fr.m6.m6replay.helper.image.Format

interface ImageSettings {

    fun clear()

    val format: Format

    val baseUri: Uri

    val salt: String

}
