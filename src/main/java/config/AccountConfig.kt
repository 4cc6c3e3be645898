package config

/**
 * Implemented by AccountConfigImpl.
 */
interface AccountConfig {
    val ageRequiredToRegister: Int
    val isInterestsSelectorEnabled: Boolean
}
