package fr.m6.m6replay.feature.account.fragment

import android.content.res.Resources

import androidx.fragment.app.Fragment

import com.obnomex.feature.form.domain.model.ArgsFields

import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.manager.AccountRestriction

import hu.welnovik.android.rtlmost.R

object AccountFragmentFactory {

    /**
     * Créé un fragment à partir des informations passées et de la résolution de l'écran sur lequel
     * l'application s'exécute.
     *
     * @return une instance de fr.m6.m6replay.fragment.account.AccountFragment si on n'est pas sur tablette,
     * une instance de fr.m6.m6replay.feature.account.fragment.AccountFragment sinon
     */
    fun create(
            resources: Resources,
            requestCode: Int,
            initialScreen: Screen,
            callback: AccountCallback? = null,
            showFamilyInfo: Boolean = false,
            showCloseButton: Boolean = false,
            originForLiveTagging: AccountRestriction.Origin? = null,
    ): Fragment {
        // Phones and tablets get different fragment classes, each with its own Screen enum and
        // argument layout.
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        return if (!isTablet) {
            // This when and the one below are exhaustive, so a new Screen value must be mapped in
            // both branches.
            val accountVideoScreen =
                    when (initialScreen) {
                        Screen.SCREEN_LOGIN -> fr.m6.m6replay.fragment.account.AccountFragment.Screen.LOGIN
                        Screen.SCREEN_REGISTER -> fr.m6.m6replay.fragment.account.AccountFragment.Screen.REGISTER
                        Screen.SCREEN_RESET_PASSWORD -> fr.m6.m6replay.fragment.account.AccountFragment.Screen.RESET_PASSWORD
                        Screen.SCREEN_COMPLETE_ACCOUNT -> fr.m6.m6replay.fragment.account.AccountFragment.Screen.COMPLETE_ACCOUNT
                    }
            // The arguments are positional. The origin is sent as its ordinal, or -1 when absent.
            val arguments = account.AccountFragmentArgs(
                    originForLiveTagging?.ordinal ?: -1,
                    accountVideoScreen,
                    showFamilyInfo,
                    showCloseButton,
                    requestCode,
                    callback
            ).toBundle()
            fr.m6.m6replay.fragment.account.AccountFragment().apply {
                setArguments(arguments)
            }
        } else {
            val accountMobileScreen =
                    when (initialScreen) {
                        Screen.SCREEN_LOGIN -> AccountFragment.Screen.LOGIN
                        Screen.SCREEN_REGISTER -> AccountFragment.Screen.REGISTER
                        Screen.SCREEN_RESET_PASSWORD -> AccountFragment.Screen.RESET_PASSWORD
                        Screen.SCREEN_COMPLETE_ACCOUNT -> AccountFragment.Screen.COMPLETE_ACCOUNT
                    }
            // On tablets the offer fields are always empty.
            val arguments = AccountFragmentArgs(
                argRestrictionOrigin = originForLiveTagging?.ordinal ?: -1,
                argOfferFields = ArgsFields(emptyList()),
                argInitialScreen = accountMobileScreen,
                argSkippable = showFamilyInfo,
                argQuitIfNotLogged = showCloseButton,
                argRequestCode = requestCode,
                argCallback = callback
            ).toBundle()
            fr.m6.m6replay.feature.account.fragment.AccountFragment().apply {
                setArguments(arguments)
            }
        }
    }

    /**
     * Uses request code 0 and leaves the family info, close button and origin at their defaults.
     */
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
