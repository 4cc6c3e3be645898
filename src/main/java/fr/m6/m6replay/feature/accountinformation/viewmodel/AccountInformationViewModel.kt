/*
 * Decides once, at construction, what account details can be shown: a connected user yields
 * Content, and anyone else gets Error with a not-authenticated message. The result is published
 * through state, and nothing here updates it afterwards.
 */
package fr.m6.m6replay.feature.accountinformation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.feature.accountinformation.presentation.AccountInformationResourceProvider

import config.Config

import fr.m6.m6replay.user.UserManager2

import javax.inject.Inject

class AccountInformationViewModel @Inject constructor(resourceProvider: AccountInformationResourceProvider,
                                                      userManager: UserManager2,
                                                      config: Config
) : ViewModel() {

    val state: MutableLiveData<ViewState> = MutableLiveData()

    init {

        if (userManager.isConnected()) {
            // A missing emailChangeVerificationOn key counts as disabled.
            state.value = ViewState.Content(config.getBooleanOr("emailChangeVerificationOn", false))
        } else {
            state.value = ViewState.Error(resourceProvider.notAuthenticatedMessage)
        }
    }

    /**
     * Every state is exactly one of these two cases, so a when over it needs no else branch.
     */
    sealed class ViewState {

        data class Content(val emailChangeVerificationEnabled: Boolean) : ViewState()

        data class Error(val message: String) : ViewState()
    }
}
