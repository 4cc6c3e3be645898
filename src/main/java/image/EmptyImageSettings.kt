/*
 * Default ImageRequest.settings until another ImageSettings is assigned, with WebP format, an
 * empty base URI and a clear that does nothing.
 */
package image

import android.net.Uri
import fr.m6.m6replay.helper.image.Format

object EmptyImageSettings : ImageSettings {

    override fun clear() {

    }

    override val salt: String = ""

    override val format: Format
        get() = Format.WEBP

    override val baseUri: Uri = Uri.EMPTY
}
