/*
 * Shows the block-based premium offers screen by reading its navigation arguments and handing only
 * the requested offers to the shared base fragment.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import androidx.navigation.fragment.navArgs

import app.premium.legacy.BlocksPremiumOffersFragmentArgs

class BlocksPremiumOffersFragment : AbstractBlocksPremiumOffersFragment() {

    private val viewModel by navArgs<BlocksPremiumOffersFragmentArgs>()

    override fun offersArguments(): AbstractBlocksPremiumOffersFragmentArguments = AbstractBlocksPremiumOffersFragmentArguments(viewModel.argRequestedOffers)
}
