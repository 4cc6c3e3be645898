/*
 * Turns the current subscriptions into one display model each for the settings screen, always
 * wrapped in a success state. As an RxJava Function it runs on each emitted list. It first stores
 * the list on the view model, then builds the price text itself and asks the view model for
 * features, status message, actions and store message.
 */
package fr.m6.m6replay.feature.settings.subscriptions.viewmodel

import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.GetCurrentSubscriptionsUseCase
import fr.m6.m6replay.model.State
import fr.m6.tornado.molecule.settings.SettingsSubscriptionsModel
import io.reactivex.functions.Function
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class SubscriptionsResumeMapper(
    private val viewModel: SettingsSubscriptionsViewModel
) : Function<List<GetCurrentSubscriptionsUseCase.Result>, State<List<SettingsSubscriptionsModel>>> {

    /**
     * An empty input gives an empty list, and an exception thrown while mapping, such as from
     * Currency.getInstance, escapes apply instead of becoming an error state.
     */
    override fun apply(subscriptionsResults: List<GetCurrentSubscriptionsUseCase.Result>): State.Success<List<SettingsSubscriptionsModel>> {
        // Each call overwrites the stored list with the latest input before any model is built.
        viewModel.result = subscriptionsResults
        return State.Success(subscriptionsResults.map {
            // A null price gives a null formattedPrice; otherwise the amount, currency and period
            // come from the price object that run receives.
            val subPriceResource = it.price?.run {
                // Free coupons show the price without a period
                val period = if (it.subscriptionMethod is GetCurrentSubscriptionsUseCase.Result.SubscriptionMethod.MiroTra) {
                    null
                } else {
                    this.period
                }
                val formatPriceAndPeriodUseCase = viewModel.formatPriceAndPeriodUseCase
                // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
                // 4217.
                val currencyInstance = Currency.getInstance(currency)
                // The number layout follows the device locale while the symbol follows the
                // subscription currency, e.g. 4.99 in EUR on a US locale gives €4.99.
                val formattedPrice = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply { this.currency = currencyInstance }.format(price)
                val formattedPeriod = period?.let { value ->
                    formatPriceAndPeriodUseCase.formatPeriodUseCase.execute(FormatPeriodUseCase.Param(value, formatPriceAndPeriodUseCase.periodResourceManager))
                }
                // If the period use case returns month, this reads €4.99/month; MiroTra or a
                // missing period leaves just €4.99.
                if (formattedPeriod != null) "$formattedPrice/$formattedPeriod" else formattedPrice
             }
            val formattedFeatures = viewModel.formatFeatures(it.offer.features)
            val statusMessage = viewModel.getStatusMessage(it)
            val changeSubscriptionAction = viewModel.getChangeSubscriptionAction(it)
            val cancelSubscriptionAction = viewModel.getCancelSubscriptionAction(it)
            val subscriptionMethodTextResource = viewModel.getSubscriptionMessageResource(it)

            SettingsSubscriptionsModel(
                title = it.offer.title,
                label = it.offer.label,
                formattedPrice = subPriceResource,
                formattedFeatures = formattedFeatures,
                statusMessage = statusMessage,
                changeSubscriptionAction = changeSubscriptionAction,
                cancelSubscriptionAction = cancelSubscriptionAction,
                subscriptionMethodText = subscriptionMethodTextResource
            )
        })
    }
}
