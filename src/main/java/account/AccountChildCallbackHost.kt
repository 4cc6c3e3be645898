/*
 * Declares the callbacks through which the account flow's child screens report navigation, account
 * events and requests to their host. Every member returns nothing, so calls go one way, from child
 * to host.
 */
package account

import android.net.Uri
import androidx.navigation.NavController
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

/**
 * Implemented by AccountFragment.
 */
interface AccountChildCallbackHost {
    fun onCreateNavController(navController: NavController)
    fun onBack()
    fun onNext()
    fun dismiss()
    fun onOpenUri(uri: Uri)
    fun onOfferRequested()
    fun onPasswordChanged(email: String?)
    fun onEmailChanged(email: String?)
    fun onHelpRequested()
    fun onConfirmed()
    fun onAccountCompletion(entryPoint: EmailValidationEntryPoint?)
    fun onEmailValidationEntryPoint(entryPoint: EmailValidationEntryPoint)
    /**
     * Takes the provider, a registration token and whether the account is new. All three are
     * non-null.
     */
    fun onSocialLogin( socialProvider: SocialProvider, regToken: String, isNewAccount: Boolean, )
    fun onLogout()
    fun onSubscribeRequested()
}
