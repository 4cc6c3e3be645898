/*
 * Redeems a coupon code for the signed-in user and reports the outcome through state as LiveData.
 * consumeCoupon first posts Empty. It then sends the code through the use case's coupon server
 * with the configured platform and the user's uid, parses the reply with a data-field parser and
 * switches to the main thread. It posts Failure with the error, or Success pairing the stored
 * request with the receipt. request is lateinit and must be set before a success arrives. The
 * subscription is kept in disposable and disposed when the view model is cleared.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.coupon

import app.analytics.AnalyticsListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth3.AuthenticatedUserInfo
import app.auth3.AuthenticationRequest
import config.Config
import event.Event
import fr.m6.m6replay.feature.premium.data.freemium.model.ConsumeCouponBody
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.ConsumeCouponCodeUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import freemium.DataFieldJsonParser
import account2.AccountRepository
import app.identity.IdentityStrategyHolder
import javax.inject.Inject
import premium.PremiumLoginRequest
import premium.PremiumSubscribeResult
import text.regex.RegexMatcher
import app.platform.Result

class BririToViewModel @Inject constructor(
    val config: Config,
    val consumeCouponCodeUseCase: ConsumeCouponCodeUseCase,
    val taggingPlan: AnalyticsListener,
    val gigyaManager: AccountRepository
) : ViewModel()
{
    /**
     * Built from the config value only on first access; NONE mode skips locking, so it must only
     * be read from one thread.
     */
    private val couponRegex = lazy(LazyThreadSafetyMode.NONE) { RegexMatcher(config["bririToRegex"]) }
    /**
     * Coupon waiting for a signed-in action; the fragment reads it and sets it back to null.
     */
    var pendingCoupon:String? = null
    lateinit var request: PremiumSubscribeRequest.SubmittedCoupon
    /**
     * Holds the latest coupon subscription so onCleared can dispose it.
     */
    var disposable: io.reactivex.disposables.Disposable? = null
    val state = MutableLiveData<Result<PremiumSubscribeResult.Submission.Coupon>>()
    val events = MutableLiveData<Event<PremiumLoginRequest>>()
    override fun onCleared() {
        disposable?.let { it.dispose() }
    }
    fun consumeCoupon(coupon:String) {
        // Empty goes out before the network call, so observers can leave any earlier outcome
        // behind while the request runs.
        state.postValue(Result.Empty)
        // The cast throws ClassCastException when the resolved identity is not an
        // AuthenticatedUserInfo, so this must only run for a signed-in user.
        val user = IdentityStrategyHolder.resolve() as AuthenticatedUserInfo
        val couponServer = consumeCouponCodeUseCase.couponServer
        val platform = consumeCouponCodeUseCase.appManager.config.platform
        val single = couponServer.parseResponse(
            couponServer.api.consumeCoupon(
                AuthenticationRequest(user.authenticationType),
                platform,
                user.uid,
                ConsumeCouponBody(coupon)
            ),
            DataFieldJsonParser()
        ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // The callback gets exactly one of receipt or error as non-null, so the branches cannot
        // both run.
        val obs = single.subscribe { receipt, error ->
            if(error != null) {
                taggingPlan.trackCouponError()
                val res:Result<PremiumSubscribeResult.Submission.Coupon> = Result.Failure(error)
                state.postValue(res)
            } else {
                taggingPlan.trackCouponSuccess()
                // Reading the lateinit request throws if nothing assigned it before a successful
                // reply.
                val requestActive = request
                val res: Result<PremiumSubscribeResult.Submission.Coupon> = Result.Success(PremiumSubscribeResult.Submission.Coupon(requestActive,receipt))
                state.postValue(res)
            }
        }
        disposable = obs
    }

}
