/*
 * Checks a typed voucher code against a regex from config and, if the account is connected,
 * consumes it. Progress and outcome go to state, and tagging events go to taggingPlan. If the
 * account is not connected, it posts an Event with a CouponLoginRequest on requestLogin instead of
 * consuming the code. init must run before onValidateCodeRequested, because the lateinit offer
 * fields are read there. Only the latest consumption subscription is kept, and onCleared disposes
 * it.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.analytics.TaggingPlan
import config.Config
import fr.m6.m6replay.domain.usecase.ValidateWithRegexUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.ConsumeVoucherCodeUseCase
import fr.m6.m6replay.feature.freemium.presentation.model.CouponLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.VoucherSuccessModel
import account2.AccountRepository
import fr.m6.m6replay.model.State
import event.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Locale

import kotlin.LazyThreadSafetyMode

class PremiumVoucherViewModel(
    private val config: Config,
    private val consumeVoucherCodeUseCase: ConsumeVoucherCodeUseCase,
    private val taggingPlan: TaggingPlan,
    private val gigyaManager: AccountRepository
) : ViewModel() {

    /**
     * Built on first validation from the "bririToRegex" config entry; NONE mode adds no
     * synchronization around that first creation.
     */
    private val validateWithRegexUseCase: ValidateWithRegexUseCase by lazy(LazyThreadSafetyMode.NONE) {
        ValidateWithRegexUseCase(config["bririToRegex"])
    }

    private val _state = MutableLiveData<State<VoucherSuccessModel>>()
    val state: LiveData<State<VoucherSuccessModel>>
        get() = _state

    private val _requestLogin = MutableLiveData<Event<CouponLoginRequest>>()
    val requestLogin: LiveData<Event<CouponLoginRequest>>
        get() = _requestLogin

    private var disposable: Disposable? = null

    private lateinit var offerCode: String
    private lateinit var variantId: String
    private lateinit var pspCode: String

    override fun onCleared() {
        disposable?.dispose()
    }

    fun init(offerCode: String, variantId: String, pspCode: String, prefillCouponCode: String?) {
        this.offerCode = offerCode
        this.variantId = variantId
        this.pspCode = pspCode
        // A prefilled code is submitted automatically only for a connected account; otherwise
        // nothing is emitted until the user submits.
        if (prefillCouponCode != null && gigyaManager.isConnected) onValidateCodeRequested(prefillCouponCode)
    }

    fun onBririToPageOpen() {
        taggingPlan.reportBririToPageOpen()
    }

    fun onValidateCodeRequested(input: String) {
        // Locale.US keeps the uppercasing independent of the device locale, e.g. "abc1" becomes
        // "ABC1" before the regex check.
        val upperCode = input.toUpperCase(Locale.US)
        // An empty input fails here without the regex ever running.
        if (upperCode.isNotEmpty() && validateWithRegexUseCase.execute(upperCode)) {
            // The code is not consumed yet; the request carries the offer fields and the
            // uppercased code.
            if (!gigyaManager.isConnected) _requestLogin.value = Event(CouponLoginRequest(offerCode, variantId, pspCode, upperCode))
            else {
                _state.value = State.Loading
                // Dropping the previous subscription stops a late result from an earlier
                // submission from overwriting this one's state.
                disposable?.dispose()
                // Results are moved to the main thread because LiveData.value may only be set
                // there.
                disposable = consumeVoucherCodeUseCase.execute(upperCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { pinCode, throwable ->
                            if (throwable != null) {
                                taggingPlan.reportBririToCodeSubmitError()
                                _state.value = State.Error(throwable)
                            } else {
                                taggingPlan.reportBririToCodeSubmitSuccessEvent()
                                _state.value = State.Success(VoucherSuccessModel(offerCode, variantId, pspCode, pinCode))
                            }
                        }
            }
        } else {
            // Empty or non-matching codes give an Error with no throwable.
            taggingPlan.reportBririToCodeSubmitError()
            _state.value = State.Error()
        }
    }
}
