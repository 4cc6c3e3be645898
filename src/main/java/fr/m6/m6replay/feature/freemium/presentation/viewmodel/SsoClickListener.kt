/*
 * On every click, opens the SSO deep link built by the factory's deep link creator, through the
 * deep link handler and with the factory's context.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import android.view.View

import fr.m6.m6replay.deeplink.DeepLinkHandler
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel

class SsoClickListener(
    private val factory: FooterBlockViewFactory,
    sso: PremiumPackInformationModel.FooterBlock.Sso
) : View.OnClickListener {
    override fun onClick(v: View) {
        DeepLinkHandler.open(factory.context, factory.deepLinkCreator.createSsoLink())
    }
}
