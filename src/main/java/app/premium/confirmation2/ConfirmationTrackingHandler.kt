package app.premium.confirmation2

import io.reactivex.Observable
import com.obnomex.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel

internal class ConfirmationTrackingHandler(
    private val viewModel: PremiumConfirmationViewModel,
    private val state: PremiumConfirmationViewModel.Effect.Refresh
) : (Subscription) -> Observable<Subscription> {
    override fun invoke(it: Subscription): Observable<Subscription> {
        // Page fields are saved under the "PremiumConfirmation" screen name, using the fields from
        // the refresh params.
        return viewModel.saveFieldsUseCase.saveFields("PremiumConfirmation", state.params.fields)
            .andThen(Observable.just(it))
    }
}
