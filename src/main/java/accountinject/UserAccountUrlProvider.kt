package accountinject

/**
 * Base address of the user-account service.
 */
interface UserAccountUrlProvider {
    fun url(): String
}
