/*
 * Declares an injectable ViewModel holding an AccountTaggingPlan and a private MutableLiveData of
 * AuthenticationActionState.
 */
package com.obnomex.feature.authentication.presentation.resetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import javax.inject.Inject

class ResetPasswordDelegateViewModel @Inject constructor(
    private val taggingPlan: AccountTaggingPlan,
) : ViewModel() {
    /**
     * Starts with no value, so observers get nothing until one is set.
     */
    private val mutableState: MutableLiveData<AuthenticationActionState> = MutableLiveData()
}
