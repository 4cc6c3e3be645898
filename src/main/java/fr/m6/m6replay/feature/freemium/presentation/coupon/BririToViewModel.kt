/*
 * Holds the coupon page state across view recreation, checking codes against a configured pattern
 * and sending them through the consume use case. Results are observed on the main thread and
 * posted to the state live data that the fragment watches. At most one submission subscription is
 * kept, and it is disposed when the view model is cleared.
 */
package fr.m6.m6replay.feature.freemium.presentation.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import account2.AccountRepository

import fr.m6.m6replay.analytics.TaggingPlan
import config.Config
import fr.m6.m6replay.domain.usecase.ValidateWithRegexUseCase
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.ConsumeCouponCodeUseCase
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse
import fr.m6.m6replay.model.State
import event.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.LazyThreadSafetyMode

class BririToViewModel(
        val config: Config,
        val consumeCouponCodeUseCase: ConsumeCouponCodeUseCase,
        val taggingPlan: TaggingPlan,
        val gigyaManager: AccountRepository
) : ViewModel() {

    val _state = MutableLiveData<State<PremiumSubscribeResponse.Success.Coupon>>()
    val _requestLogin = MutableLiveData<Event<PremiumLoginRequest>>()

    lateinit var request: PremiumSubscribeRequest.EnterCoupon
    /**
     * Holds a code entered while logged out until the delegate resubmits or discards it after the
     * account result.
     */
    var pendingCode: String? = null

    var disposable: Disposable? = null

    /**
     * Built on first use, so the pattern is read from config only once. NONE skips locking, so it
     * must be used from a single thread.
     */
    val validateWithRegexUseCase: ValidateWithRegexUseCase by lazy(LazyThreadSafetyMode.NONE) {
        val regexString: String = config.get("bririToRegex")
        ValidateWithRegexUseCase(regexString)
    }

    override fun onCleared() {
        disposable?.dispose()
    }

    fun submitCode(code: String) {
        _state.value = State.Loading

        // Disposing the previous call first stops a late result from an earlier submission from
        // overwriting the new state.
        disposable?.dispose()
        disposable = consumeCouponCodeUseCase.execute(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { receiptId, error ->
                    if (error != null) {
                        taggingPlan.reportSubscriptionFlowCouponCodeSubmitError()
                        _state.value = State.Error(error)
                    } else {
                        taggingPlan.reportSubscriptionFlowCouponCodeSubmitSuccessEvent()
                        _state.value = State.Success(PremiumSubscribeResponse.Success.Coupon(request, receiptId))
                    }
                }
    }
}
