package com.obnomex.feature.authentication.presentation.emailvalidation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountProvider
import com.obnomex.component.account.domain.account.RefreshAccountRepository
import com.obnomex.component.account.domain.exception.AccountException
import com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan
import ef0.f_2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import livedata.LiveDataUtils

class EmailValidationViewModel @Inject constructor(
        private val accountProvider: AccountProvider,
        private val verificationCodeRepository: RegisterVerificationCodeRepository,
        private val refreshAccountRepository: RefreshAccountRepository,
        private val resourceManager: EmailValidationResourcesProvider,
        private val getNextStepUseCase: GetAccountNextStepUseCase,
        private val taggingPlan: EmailValidationTaggingPlan
) : ViewModel() {
    /**
     * Its String values are the emails handed to verificationCodeRepository in resendInProgress.
     */
    private val resendVerificationAction: f_2<String> = f_2()

    private val disposables = CompositeDisposable()

    // Failures of a resend request are posted to the error LiveData.
    val resendInProgress: LiveData<Boolean> = LiveDataUtils.toLiveData(
            resendVerificationAction
                    .k { email: String -> verificationCodeRepository(email) }
                    .t({ false }, { throwable: Throwable ->
                        _error.postValue(parseResultErrorRes(throwable.message.orEmpty(), throwable))
                        // Like the first lambda passed to t, this one yields false. Only the value
                        // posted to _error tells a failure apart.
                        false
                    })
                    .h(),
            disposables,
            true
    )

    /**
     * Nullable so that a null value can be posted.
     */
    private val _navigation: MutableLiveData<String?> = MutableLiveData()
    val navigation: LiveData<String?> get() = _navigation

    private val _error: MutableLiveData<String?> = MutableLiveData()
    val error: LiveData<String?> get() = _error

    override fun onCleared() {
        disposables.dispose()
    }

    // Message of the first validation error of an AccountException, else defaultMessage.
    private fun parseResultErrorRes(defaultMessage: String, throwable: Throwable): String {
        // Only the first validation error is used. A throwable that is not an AccountException, or
        // has null or empty validationErrors, falls back to defaultMessage.
        return (throwable as? AccountException)?.validationErrors?.firstOrNull()?.let {
            // The message needs a Context, reached through the concrete class. This only works
            // when the bound provider is EmailValidationResourcesProviderImpl.
            it.message((resourceManager as EmailValidationResourcesProviderImpl).context)
        } ?: defaultMessage
    }
}
