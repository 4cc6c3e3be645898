package fr.m6.m6replay.model

/**
 * Configuration per platform
 */
interface Platform {
    /**
     * Return the prefix used to get the configuration of the current platform
     * @return the configuration prefix as [String]
     */
    val prefix: String?

    /**
     * Return the secret key
     * @return the secret key as [String]
     */
    val secretKey: String?

    /**
     * Return the registration source used for all register operations
     * @return the source of registration
     */
    val registrationSource: String?

    /**
     * Return the code used to identify the current platform
     * @return the code of the current platform.
     */
    val code: String?

    /**
     * Whether Play Services are mandatory.
     * @return Whether Play Services are mandatory for the app to work
     */
    val isPlayServicesMandatory: Boolean
}
