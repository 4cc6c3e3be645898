/*
 * Handles submission of a coupon code and exposes the outcome as LiveData state. submitCode sets
 * the state to Loading, cancels any earlier submission, and runs the consume use case with results
 * delivered on the main thread. A failure reports a tagging error event and publishes State.Error.
 * A success reports a tagging success event and publishes a Coupon response built from the stored
 * request and the receipt. The subscription is disposed when the ViewModel is cleared.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.analytics.TaggingPlan
import config.Config
import fr.m6.m6replay.domain.usecase.ValidateWithRegexUseCase
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.ConsumeCouponCodeUseCase
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse
import account2.AccountRepository
import fr.m6.m6replay.model.State
import event.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.LazyThreadSafetyMode.NONE

internal class BririToViewModel(
    private val config: Config,
    private val consumeCouponCodeUseCase: ConsumeCouponCodeUseCase,
    internal val taggingPlan: TaggingPlan,
    @Suppress("unused") internal val gigyaManager: AccountRepository
) : ViewModel() {

    /**
     * Goes to Loading on each submit, then to Error or Success for the latest submission only.
     */
    internal val _state = MutableLiveData<State<PremiumSubscribeResponse.Success.Coupon>>()

    internal val _requestLogin = MutableLiveData<Event<PremiumLoginRequest>>()

    /**
     * Built on first use from the bririToRegex config value. NONE skips locking, so it must
     * only be read from one thread.
     */
    internal val validateWithRegexUseCase: ValidateWithRegexUseCase by lazy(NONE) {
        ValidateWithRegexUseCase(config.get("bririToRegex"))
    }

    private var disposable: Disposable? = null
    internal var pendingCode: String? = null

    override fun onCleared() {
        // Stops a pending result from writing state or tagging after the ViewModel is cleared.
        disposable?.dispose()
    }

    /**
     * Must be assigned before a successful result arrives, because the success branch reads it and
     * an unset lateinit throws.
     */
    internal lateinit var request: PremiumSubscribeRequest.EnterCoupon

    fun submitCode(code: String) {
        _state.value = State.Loading
        // Disposing first means a slower earlier submission can never overwrite the state of a
        // newer one.
        disposable?.dispose()
        // Results are observed on the main thread because LiveData value assignment is only
        // allowed there.
        disposable = consumeCouponCodeUseCase.execute(code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { receipt, e ->
                when {
                    // The callback receives either a receipt or a non-null error, so a non-null
                    // error is treated as failure.
                    e != null -> {
                        taggingPlan.reportSubscriptionFlowCouponCodeSubmitError()
                        _state.value =
                            State.Error(e)
                    }
                    else -> {
                        taggingPlan.reportSubscriptionFlowCouponCodeSubmitSuccessEvent()
                        _state.value =
                            State.Success(
                                PremiumSubscribeResponse.Success.Coupon(
                                    request,
                                    receipt
                                )
                            )
                    }
                }
            }
    }
}
