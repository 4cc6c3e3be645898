/*
 * Callbacks for email and password submission, link, skip, back, help, next and done actions,
 * dismissal, and a social provider login. SocialLoginFragment implements this interface and
 * forwards each call to another implementation.
 */
package app.sociallogin

import android.net.Uri
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

interface SocialLoginView {

    fun onEmailSubmitted(emailInput: String)

    fun onLinkClicked(url: Uri)
    fun onSkipClicked()

    fun onPasswordSubmitted(passwordInput: String)

    fun onBackPressed()

    fun onDone()

    fun dismiss()

    fun onSocialLoginRequested(source: SocialProvider, token: String, isUaChecked: Boolean)

    fun onHelpClicked()

    fun onNextClicked()
}
