/*
 * Saves the account consent checkbox fields for the authenticated user once an account is
 * delivered.
 */
package fr.m6.m6replay.feature.register

import gigya.user.GigyaUserInfo as Account

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.fields.model.field.AccountConsentCheckboxField
import fr.m6.m6replay.feature.profile.usecase.SaveFieldsUseCase
import io.reactivex.rxkotlin.addTo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class RegisterClickedConsumer<T>(
    private val viewModel: RegisterViewModel<T>,
    private val allFields: List<*>
) :
    Consumer<Account> {

    override fun accept(account: Account) {
        viewModel.apply {
            // allFields is untyped, so the filter keeps only AccountConsentCheckboxField entries
            // and drops everything else.
            val fieldsToSave =
                allFields.filterIsInstance<AccountConsentCheckboxField>()
            val authenticationInfo = premiumAuthenticationStrategy.getAuthenticationInfo()

            // When the premium strategy does not report an authenticated user, nothing is saved
            // and no error is raised.
            if (authenticationInfo is AuthenticatedUserInfo) {
                // The save is subscribed without consuming its result, and the subscription is
                // added to the view model's disposable so onCleared cancels it.
                saveFieldsUseCase.execute(
                    SaveFieldsUseCase.Param(authenticationInfo, fieldsToSave)
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
                    .addTo(disposable)
            }
        }
    }
}
