/*
 * Stores each loaded result's items on the view model, where findItem later looks them up for
 * clicks and dialogs.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase

import io.reactivex.functions.Consumer

class LoadContentItemsConsumer(
    private val viewModel: PremiumPackInformationViewModel
) : Consumer<GetAvailableOffersUseCase.Result> {

    override fun accept(t: GetAvailableOffersUseCase.Result) {
        viewModel.items = t.items
    }
}
