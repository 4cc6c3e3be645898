/*
 * The salt comes from an app string resource and is read once at construction. The base URI is
 * parsed from the config provider's "imageBaseUrl" entry on every access, so a config change
 * applies to later URIs. Format is always WebP and clear does nothing.
 */
package image

import android.content.Context
import android.net.Uri
import fr.m6.m6replay.provider.ConfigProvider
import fr.m6.m6replay.helper.image.Format
import hu.welnovik.android.rtlmost.R

class RemoteImageSettings(context: Context) : ImageSettings {

    override fun clear() {

    }

    override val salt: String = context.getString(R.string.image_salt)

    override val format: Format
        get() = Format.WEBP

    override val baseUri: Uri
        get() = Uri.parse(ConfigProvider.getInstance().get("imageBaseUrl"))

}
