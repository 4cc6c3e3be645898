/*
 * Supplies the reset-password form through the FormRepository contract, building it lazily on
 * subscription from an optional email carried in a Bundle; createArguments builds that Bundle
 * under the same key that getForm reads.
 */
package fr.m6.m6replay.feature.resetpassword

import io.reactivex.Single
import android.os.Bundle
import form.Form
import app.consent2.FormRepository
import javax.inject.Inject
import resetpassword.ResetPasswordFormFactory

class ResetPasswordFormRepository @Inject constructor(
    private val resetPasswordFormRepository: ResetPasswordFormFactory,
) : FormRepository {

    override fun getForm(formParameters: Any?): Single<Form> =
        Single.fromCallable {
            // A null or non-Bundle parameter, or a missing key, leaves an empty prefill email.
            val initialEmail = (formParameters as? Bundle)?.getString(ARGS_INITIAL_EMAIL)
            resetPasswordFormRepository.createForm(initialEmail.orEmpty())
        }

    companion object {
        private const val ARGS_INITIAL_EMAIL = "ARGS_INITIAL_EMAIL"

        // Builds the form parameters carrying the email to prefill
        fun createArguments(initialEmail: String?): Bundle = Bundle().apply {
            putString(ARGS_INITIAL_EMAIL, initialEmail)
        }
    }
}
