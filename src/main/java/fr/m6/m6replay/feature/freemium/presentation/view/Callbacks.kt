package fr.m6.m6replay.feature.freemium.presentation.view

/**
 * Defines callbacks the [PremiumOfferPageSkeleton] can call to implementations.
 */
interface Callbacks {

    /**
     * Callback called when user wants to see his account.
     */
    fun onAccountClicked()

    /**
     * Callback called when user need help.
     */
    fun onHelpClicked()

    /**
     * Callback called when user skip the premium subscription page.
     */
    fun onSkipClicked()
}
