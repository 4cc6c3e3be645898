/*
 * Sealed set of destinations for the account flow, some carrying data: an optional email to
 * prefill, a social provider with its registration token, or a URL that may be null.
 */
package fr.m6.m6replay.feature.account

import android.net.Uri
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

sealed class AccountNavigation {
    object Login : AccountNavigation()
    class ForgotPassword(val email: String?) : AccountNavigation()
    class Register(val email: String?) : AccountNavigation()
    class SocialLink(val socialProvider: SocialProvider, val regToken: String, val forLogin: Boolean) : AccountNavigation()
    class OpenUrl(val url: Uri?) : AccountNavigation()

    object Qualification : AccountNavigation()

    object Dismiss : AccountNavigation()
    object DismissAll : AccountNavigation()
}
