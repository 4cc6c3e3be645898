package fr.m6.m6replay.feature.account

import android.net.Uri
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

/**
 * The account steps' navigator (feature BaseAccountFragment): each step forwards its navigation to the one found
 * among its target or parent fragments.
 */
interface AccountNavigator {
    fun dismiss()

    fun dismissAll()

    fun navigateToQualification()

    fun navigateToRegister(email: String?, addToBackStack: Boolean)

    fun navigateToLogin(addToBackStack: Boolean)

    fun navigateToResetPassword(email: String?)

    fun navigateToSocialLink(socialProvider: SocialProvider, regToken: String, forLogin: Boolean)

    fun isSkippable(): Boolean

    fun navigateToUri(uri: Uri?)
}
