/*
 * Relays account navigation from this fragment to an AccountNavigator component that is looked up
 * once, on first use, through getComponent. Navigation events passed to navigationObserver are
 * unpacked and forwarded to that same component. Each AccountNavigator method overridden here
 * forwards the same way, and when no component is found, every call does nothing.
 */
package fr.m6.m6replay.feature.account.fragment

import android.net.Uri
import androidx.lifecycle.Observer
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import fr.m6.m6replay.feature.account.AccountNavigator
import fr.m6.m6replay.feature.account.AccountNavigation as MobileAccountNavigation
import fr.m6.m6replay.fragment.BaseFragment
import event.Event

open class BaseAccountFragment : BaseFragment(), AccountNavigator {
    /**
     * Observer for navigation events: Register and Login are forwarded with addToBackStack false,
     * and the other cases pass their payload fields unchanged.
     */
    val navigationObserver =
        Observer<Event<MobileAccountNavigation>> { event ->
            when (val navigation = event.contentIfNotHandled) {
                is MobileAccountNavigation.Register -> navigationCallback?.navigateToRegister(
                navigation.email,
                false
                )
                is MobileAccountNavigation.Login -> navigationCallback?.navigateToLogin(false)
                is MobileAccountNavigation.ForgotPassword -> navigationCallback?.navigateToResetPassword(
                navigation.email
                )
                is MobileAccountNavigation.SocialLink -> navigationCallback?.navigateToSocialLink(
                navigation.socialProvider, navigation.regToken, navigation.forLogin
                )
                is MobileAccountNavigation.Qualification -> navigationCallback?.navigateToQualification()
                is MobileAccountNavigation.Dismiss -> navigationCallback?.dismiss()
                is MobileAccountNavigation.DismissAll -> navigationCallback?.dismissAll()
                is MobileAccountNavigation.OpenUrl -> navigationCallback?.navigateToUri(navigation.url)
                // When contentIfNotHandled yields null, no navigation happens.
                null -> {
                }
            }
        }

    /**
     * Resolved on first access and cached by lazy, so a null first result stays null and turns all
     * forwarding into no-ops.
     */
    val navigationCallback by lazy {
        getComponent(AccountNavigator::class.java)
    }

    override fun dismiss() {
        navigationCallback?.dismiss()
    }

    override fun dismissAll() {
        navigationCallback?.dismissAll()
    }

    override fun navigateToQualification() {
        navigationCallback?.navigateToQualification()
    }

    override fun navigateToRegister(email: String?, addToBackStack: Boolean) {
        navigationCallback?.navigateToRegister(email, addToBackStack)
    }

    override fun navigateToLogin(addToBackStack: Boolean) {
        navigationCallback?.navigateToLogin(addToBackStack)
    }

    override fun navigateToResetPassword(email: String?) {
        navigationCallback?.navigateToResetPassword(email)
    }

    override fun navigateToSocialLink(
        socialProvider: SocialProvider,
        regToken: String,
        forLogin: Boolean
    ) {
        navigationCallback?.navigateToSocialLink(socialProvider, regToken, forLogin)
    }

    /**
     * Reports false when no navigator is available, since null compared with true is false.
     */
    override fun isSkippable(): Boolean = navigationCallback?.isSkippable() == true

    override fun navigateToUri(uri: Uri?) {
        navigationCallback?.navigateToUri(uri)
    }
}
