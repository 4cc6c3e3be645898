/*
 * A signer replacement that only sets the URI scheme to the wrapper scheme and adds no hash.
 */
package image

import android.net.Uri

object SchemeSetter : (Uri.Builder) -> Uri.Builder {

    override fun invoke(builder: Uri.Builder): Uri.Builder {
        return builder.scheme(ImageRequestWrapper.SCHEME)
    }

}
