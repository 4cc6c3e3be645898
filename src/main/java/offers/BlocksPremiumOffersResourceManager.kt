package offers

/**
 * Implemented by DefaultBlocksPremiumOffersResourceManager.
 */
interface BlocksPremiumOffersResourceManager {
    val termsString: String
}
