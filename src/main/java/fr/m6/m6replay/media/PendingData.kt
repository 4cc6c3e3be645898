/*
 * Sealed Parcelable base for playable content: each variant supplies a source uri, an Origin and
 * optional premium content, and builds its own deep link.
 */
package fr.m6.m6replay.media

import android.net.Uri
import android.os.Parcelable
import app.deeplink.UriFactory
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.util.Origin

 /**
 * It represents content that can potentially be played.
 */
sealed class PendingData : Parcelable {

    abstract val uri: Uri

    abstract val origin: Origin

    abstract val premiumContent: PremiumContent?

    abstract fun createDeepLink(deepLinkCreator: UriFactory): Uri?
}
