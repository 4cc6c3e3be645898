package com.obnomex.tornado.compose.molecule

/**
 * Type of snackbar message
 */
internal enum class SnackbarType {
    /**
     * Internal enum: only code in this module can name these types.
     */
    ERROR,
    SUCCESS,
    WARNING,
    SYSTEM
}
