/*
 * Inflates one premium offer feature row as a TextView and sets its text to the given feature.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.premium.offer.PremiumOfferViewFactory
import app.resources4.LayoutResources as PremiumOffersLayouts
import javax.inject.Inject

class DefaultPremiumFeaturesItemViewBuilder @Inject constructor() : PremiumOfferViewFactory {

    override fun inflateView(group: ViewGroup, feature: String?, inflater: LayoutInflater): TextView {
        // attachToRoot is false, so the group only supplies layout params and the caller must add
        // the returned view itself.
        val root = inflater.inflate(
            PremiumOffersLayouts.default_premium_offers_feature,
            group,
            false) as TextView
        root.text = feature
        return root
    }
}
