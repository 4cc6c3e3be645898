package fr.m6.m6replay.feature.accountinformation.data

import android.content.Context
import app.form.ActionSource
import emailforms.ChangeEmailVerificationFormFactory
import fr.m6.m6replay.user.UserManager2
import form.Form
import app.consent2.FormRepository
import app.form.resources.Labeled
import io.reactivex.Single
import javax.inject.Inject

class ChangeEmailVerificationFormRepository @Inject constructor(
    private val context: Context,
    private val changeEmailVerificationFormFactory: ChangeEmailVerificationFormFactory,
    private val userManager: UserManager2,
    private val emailVerificationRepository: ActionSource,
    private val formResourceProvider: Labeled,
) : FormRepository {

    /**
     * info is ignored. The email is read from the current user on every call to getForm.
     */
    override fun getForm(info: Any?): Single<Form> {
        val userEmail = userManager.getAccount()?.email
        return when {
            // Errors from resolveAction or loadForm still emit a form, the saved-form step with the
            // generic error text. A missing email is what fails the Single.
            userEmail != null -> emailVerificationRepository.resolveAction(userEmail)
                .toSingle { changeEmailVerificationFormFactory.loadForm(userEmail) }
                .onErrorReturn {
                    changeEmailVerificationFormFactory.saveForm(userEmail, formResourceProvider.title)
                }
            else -> Single.error(IllegalStateException("User's email not retrieved"))
        }
    }
}
