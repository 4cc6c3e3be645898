/*
 * Parses the text block's link into a Uri and hands it to the factory's URI launcher to open in
 * the app. A null link makes the click do nothing.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import android.net.Uri
import android.view.View

import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel

class TextLinkClickListener(
    private val factory: FooterBlockViewFactory,
    private val text: PremiumPackInformationModel.FooterBlock.Text
) : View.OnClickListener {
    override fun onClick(v: View) {
        text.link?.let {
            factory.uriLauncher.openExternalUriInApp(
                Uri.parse(it)
            )
        }
    }
}
