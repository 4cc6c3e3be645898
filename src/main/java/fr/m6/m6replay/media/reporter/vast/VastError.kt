package fr.m6.m6replay.media.reporter.vast

/**
 * Enum class representing VAST error codes.
 *
 * @param code The numeric code associated with the VAST error.
 */
enum class VastError(private val code: Int) {
    /**
     * Error code for parsing errors.
     */
    PARSING_ERROR(100),

    /**
     * Error code for a not supported VAST version.
     */
    NOT_SUPPORTED_VERSION(102),

    /**
     * Error code for wrapper errors.
     */
    WRAPPER_ERROR(300),

    /**
     * Error code for a wrapper redirection timeout.
     */
    WRAPPER_TIMEOUT_URI(301),

    /**
     * Error code for a reached wrapper limit.
     */
    WRAPPER_LIMIT_REACHED(302),

    /**
     * Error code for a wrapper without ad response.
     */
    WRAPPER_NO_AD_RESPONSE(303),

    /**
     * Error code for linear errors.
     */
    LINEAR_ERROR(400),

    /**
     * Error code for unsupported MIME types.
     */
    UNSUPPORTED_MIME_TYPES(403),

    /**
     * Undefined error
     */
    UNDEFINED_ERROR(900),
    /**
     * The semicolon ends the constant list and is required because members follow.
     */
    ;

    /**
     * Get the numeric code associated with the VAST error.
     *
     * @return The numeric code.
     */
    fun getCode(): Int {
        // This returns the number given to the constant, for example 301 for WRAPPER_TIMEOUT_URI.
        // The codes are grouped by hundreds: 1xx, 3xx, 4xx and 9xx.
        return code
    }
}
