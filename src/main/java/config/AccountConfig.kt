package config

/**
 * Implemented by AccountConfigImpl.
 */
interface AccountConfig {
    val ageRequiredToRegister: Int
    val isInterestsSelectorEnabled: Boolean
    /** Whether an account qualifies only once its profile is complete. */
    val isQualificationRequired: Boolean
}
