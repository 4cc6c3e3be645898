package matcher

import android.net.Uri
import com.obnomex.component.deeplink.model.DeepLink

/**
 * Finds the deep link, with its destination, that a URI leads to; null when none matches.
 */
interface DeepLinkMatcher {
    fun findDeepLink(uri: Uri): DeepLink?
}
