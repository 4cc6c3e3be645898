package fr.m6.m6replay.feature.account.fragment

import android.content.res.Resources

import androidx.fragment.app.Fragment

import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.feature.authentication.presentation.mobile.common.AccountFragment
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen

import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.manager.AccountRestriction

object AccountFragmentFactory {

    /**
     * Créé un fragment à partir des informations passées.
     *
     * @return the built account host, com.obnomex...common.AccountFragment: the phone
     * (fr.m6.m6replay.fragment.account.AccountFragment) and tablet (fr.m6.m6replay.feature.account.fragment.AccountFragment)
     * hosts are its other versions. Its arguments hold no family info, close button or tagging origin.
     */
    @JvmStatic
    fun create(
            resources: Resources,
            requestCode: Int,
            initialScreen: Screen,
            callback: AccountCallback? = null,
            showFamilyInfo: Boolean = false,
            showCloseButton: Boolean = false,
            originForLiveTagging: AccountRestriction.Origin? = null,
    ): Fragment {
        val screen = when (initialScreen) {
            Screen.SCREEN_LOGIN -> AccountInitialScreen.LOGIN
            Screen.SCREEN_REGISTER -> AccountInitialScreen.REGISTER
            Screen.SCREEN_RESET_PASSWORD -> AccountInitialScreen.RESET_PASSWORD
            Screen.SCREEN_COMPLETE_ACCOUNT -> AccountInitialScreen.COMPLETE_ACCOUNT
        }
        val childCallback = when (callback) {
            is AccountCallback.Uri -> AccountChildCallback.Uri(callback.uri)
            is AccountCallback.NavigationRequest -> AccountChildCallback.NavigationRequest(callback.navigationRequest)
            null -> null
        }
        return AccountFragment.makeAccountFragment(requestCode, screen, childCallback)
    }

    /** The reset-password screen, with no callback. */
    @JvmStatic
    fun createResetPasswordFragment(resources: Resources, requestCode: Int, initialScreen: Screen): Fragment =
        create(resources, requestCode, Screen.SCREEN_RESET_PASSWORD)

    /**
     * Uses request code 0 and leaves the family info, close button and origin at their defaults.
     */
    @JvmStatic
    fun createDefault(
        resources: Resources,
        initialScreen: Screen,
        callback: AccountCallback?
    ): Fragment {
        return create(
            resources,
            0,
            initialScreen,
            callback
        )
    }

    enum class Screen {
        /** Inscription standard.  */
        SCREEN_REGISTER,

        /** Connexion standard.  */
        SCREEN_LOGIN,

        /** Mot de passe oublié.  */
        SCREEN_RESET_PASSWORD,

        /** Compléter son compte. */
        SCREEN_COMPLETE_ACCOUNT
    }
}
