package com.obnomex.plugin.adengine.parser.vast.model

/**
 * The codes are grouped by hundreds: 1xx for parsing, 3xx for wrappers, 4xx for linear creatives,
 * and 900 when nothing else fits.
 */
enum class VastError(val code: Int) {
    // The vast file could not be parsed
    PARSING_ERROR(100),

    // The vast response has an unsupported version
    NOT_SUPPORTED_VERSION(102),

    // Wrapper general case error
    WRAPPER_ERROR(300),

    // Cannot fetch Ad Wrapper URI
    WRAPPER_TIMEOUT_URI(301),

    // The maximum wrapper number has been exceeded
    WRAPPER_LIMIT_REACHED(302),

    // No advertisement has been received
    WRAPPER_NO_AD_RESPONSE(303),

    // Linear general case error
    LINEAR_ERROR(400),

    // The linear creative has an unsupported mediafile type
    UNSUPPORTED_MIME_TYPES(403),

    // Undefined error
    UNDEFINED_ERROR(900),
}
