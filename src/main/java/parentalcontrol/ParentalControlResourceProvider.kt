/*
 * Declares only getters for these texts, each returning a String ready to show.
 */
package parentalcontrol

/**
 * Texts of the parental control screens.
 */
interface ParentalControlResourceProvider {
    fun getActiveTitle(): String

    fun getInactiveTitle(): String

    fun getConfigurationInfoMessage(): String

    /**
     * The returned text depends on the maxAutoritizedCsa value passed in.
     */
    fun getProtectedContentMessage(maxAutoritizedCsa: Int): String

    fun getRestrictionLoadingError(): String

    fun getProtectedContentAuthorizedMessage(): String
}
