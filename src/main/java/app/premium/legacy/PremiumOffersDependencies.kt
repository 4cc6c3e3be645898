/*
 * Bundles the context, inflater, container, deep-link helpers, form and template binders, and the
 * three click handlers that the offer screen's views and actions share. The classes shown here
 * only read these properties.
 */
package app.premium.legacy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import app.form.switchgroup.FormItemFactoryRegistry
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.feature.premium.presentation.offer.ShowtimeTemplateBinder
import fr.m6.m6replay.feature.premium.presentation.offer.SidePictureTemplateBinder

/**
 * rootView is the only nullable property. The two purchase handlers take a possibly null offer
 * code plus a non-null variant id and pspCode, matching PremiumOfferView.Callbacks.
 */
class PremiumOffersDependencies(
    val context: Context,
    val inflater: LayoutInflater,
    val container: ViewGroup,
    val deepLinkCreator: CommonDeepLinkCreator,
    val uriLauncher: UriLauncher,
    val rootView: View?,
    val formItemsViewsFactory: FormItemFactoryRegistry,
    val showtimeTemplateBinder: ShowtimeTemplateBinder,
    val sidePictureTemplateBinder: SidePictureTemplateBinder,
    val onSubscribeClick: (alternativeOfferCode: String?, variantId: String, pspCode: String) -> Unit,
    val onAlreadyPurchasedClick: (alternativeOfferCode: String?, variantId: String, pspCode: String) -> Unit,
    val onAccountClick: () -> Unit
) {
    companion object {
        const val ZERO = 0
    }
}
