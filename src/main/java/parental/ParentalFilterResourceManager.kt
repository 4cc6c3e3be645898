package parental

/**
 * Error texts of the parental filter settings.
 */
interface ParentalFilterResourceManager {
    fun getAuthenticationErrorMessage(): String

    fun getFetchErrorMessage(): String

    fun getUpdateErrorMessage(): String
}
