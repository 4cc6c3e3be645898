/*
 * An AndroidX ViewModel that holds the account tagging plan and exposes messages as
 * MutableLiveData of Event<String> values.
 */
package fr.m6.m6replay.feature.resetpassword

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import javax.inject.Inject

class ResetPasswordDelegateViewModel @Inject constructor(
    internal val taggingPlan: AccountTaggingPlan
) : ViewModel() {

    val messages = MutableLiveData<Event<String>>()

}
