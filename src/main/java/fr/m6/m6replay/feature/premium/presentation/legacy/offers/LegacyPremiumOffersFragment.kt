/*
 * Shows the offers screen by forwarding the requested offers, the legacy origin and the legacy
 * media from its navigation arguments to the shared base fragment.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import androidx.navigation.fragment.navArgs

import app.premium.legacy.LegacyPremiumOffersFragmentArgs

class LegacyPremiumOffersFragment : AbstractBlocksPremiumOffersFragment() {

    private val viewModel by navArgs<LegacyPremiumOffersFragmentArgs>()

    /**
     * with(viewModel) lets the three arg properties be read without qualification.
     */
    override fun offersArguments(): AbstractBlocksPremiumOffersFragmentArguments = with(viewModel) {
        AbstractBlocksPremiumOffersFragmentArguments(argRequestedOffers, argLegacyOrigin, argLegacyMedia)
    }
}
