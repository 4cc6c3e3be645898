/*
 * Drives a password update form. The three field subjects feed a combined enabled flag for submit,
 * and submit() checks the fields, then either emits a FormError or calls the update use case.
 * Every outcome flows through submitSubject as a plain Any item: ClearErrorEvent when a submit
 * starts, FormError when a local check fails, Unit on success, or the Throwable on failure. Both
 * exposed LiveData values are derived from that subject, and their subscriptions share one
 * CompositeDisposable that onCleared clears.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.changepassword

import androidx.lifecycle.ViewModel

import com.obnomex.component.account.domain.changepassword.UpdatePasswordErrorType
import com.obnomex.feature.accountmanagement.domain.changepassword.UpdatePasswordUseCase

import hu.welnovik.android.rtlmost.R

import he.ClearErrorEvent
import he.FormError

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject

import fr.m6.m6replay.feature.register.validation.PasswordValidator

import qv.maxToLiveData

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

class UpdatePasswordViewModel @Inject constructor(
    private val passwordValidator: PasswordValidator,
    private val updatePasswordUseCase: UpdatePasswordUseCase,
    private val taggingPlan: AccountTaggingPlan
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Each field starts as an empty string, so its value is never null, which the !! reads in
     * submit() rely on.
     */
    val oldPasswordSubject = BehaviorSubject.createDefault("")
    val newPasswordSubject = BehaviorSubject.createDefault("")
    val confirmPasswordSubject = BehaviorSubject.createDefault("")
    /**
     * Created with no default value, so it emits nothing until the first submit().
     */
    private val submitSubject = BehaviorSubject.create<Any>()

    val loading = submitSubject.maxToLiveData(disposables, true)

    // The stream for each field is used to enable or not the submit button
    val submitEnabled = Observable.combineLatest(
        oldPasswordSubject,
        newPasswordSubject.map { passwordValidator.isValid(it) },
        confirmPasswordSubject,
        submitSubject.map { it == ClearErrorEvent }.startWithItem(false)
    ) { oldPassword: String, isNewPasswordValid: Boolean, confirmPassword: String, isSubmitting: Boolean ->
        oldPassword.isNotEmpty() && isNewPasswordValid && confirmPassword.isNotEmpty() && !isSubmitting
    }.maxToLiveData(disposables, true)

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Emits ClearErrorEvent first, which clears the shown error and disables submit. It then
     * checks for a mismatch before checking for sameness, so old "a", new "a" and confirm "b"
     * report the mismatch. Both errors target the NewPassword field.
     */
    fun submit() {
        // Reset error
        submitSubject.onNext(ClearErrorEvent)
        taggingPlan.trackSubmit()
        val oldPassword = oldPasswordSubject.value!!
        val newPassword = newPasswordSubject.value!!
        val confirmPassword = confirmPasswordSubject.value!!
        // Confirm password must match
        if (newPassword != confirmPassword) {
            // Error confirm password must match new password
            submitSubject
                .onNext(
                    FormError(
                        field = UpdatePasswordErrorType.NewPassword,
                        errorMessageRes = R.string.updatePassword_passwordConfirmMatch_error
                    )
                )
        }
        // Old password and new password must be different
        else if (oldPassword == newPassword) {
            // Error new password must be different than old password
            submitSubject
                .onNext(
                    FormError(
                        field = UpdatePasswordErrorType.NewPassword,
                        errorMessageRes = R.string.updatePassword_passwordSame_error
                    )
                )
        }
        // Form is valid we can send to api
        else {
            // The use case result is observed on the main thread. Success becomes Unit, and an
            // error becomes the Throwable itself, so the subject receives the failure as an item
            // instead of ending with an error.
            disposables.add(
                updatePasswordUseCase
                    .createPublisher(oldPassword, newPassword)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map<Any> { Unit }
                    .onErrorReturn { it }
                    .subscribe { submitSubject.onNext(it) }
            )
        }
    }
}
