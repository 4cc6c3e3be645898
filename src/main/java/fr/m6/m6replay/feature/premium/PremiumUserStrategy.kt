package fr.m6.m6replay.feature.premium

interface PremiumUserStrategy {
    companion object
    
    /**
     * Null when there is no account, as in the Gigya strategy.
     */
    val premiumUserId: String?

    /**
     * Same as [PremiumUserStrategy.premiumUserId] but preprended by a prefix
     */
    val prefixedUserId: String?

    fun registerPremiumUserIdChangedListener(listener: PremiumUserIdChangedListener)

    fun release()
}
