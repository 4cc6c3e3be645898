/*
 * Decides once, at construction, what the account management screen shows. A connected user gets a
 * VerificationState whose flag comes from the emailChangeVerificationOn config key, with false as
 * the fallback. Otherwise the state is an ErrorState carrying the not-authenticated message.
 * Nothing here changes state after init, and event is exposed for one-shot messages.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.Config
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.accountmanagement.presentation.DefaultAccountManagementResourceProvider
import accountresources.AccountManagementResourceProvider
import fr.m6.m6replay.user.UserManager2 as UserManager
import accountui.ErrorState
import accountui.VerificationState
import javax.inject.Inject

/**
 * ViewModel for account management
 */
internal class AccountManagementViewModel @Inject constructor(
    resourceProvider: AccountManagementResourceProvider,
    userManager: UserManager,
    config: Config
) : ViewModel() {

    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState>
        get() = mutableState

    /**
     * Runs before mutableEvent below is initialized, because property initializers and init blocks
     * execute in declaration order; init must not touch event.
     */
    init {
        if (userManager.isConnected()) {
            val showForm = config.getBooleanOr("emailChangeVerificationOn", false)
            mutableState.value = VerificationState(showForm)
        } else {
            // Requires the injected provider to be DefaultAccountManagementResourceProvider, whose
            // context supplies the error string.
            mutableState.value = ErrorState((resourceProvider as DefaultAccountManagementResourceProvider).context.getString(R.string.accountInformation_infoNotAuthenticatedError_message))
        }
    }

    private val mutableEvent = MutableLiveData<Event>()
    val event: LiveData<Event>
        get() = mutableEvent
}
