package passwordreset

/**
 * Implemented by DefaultResetPasswordResourceProvider. Its callers call no member of it.
 */
interface ResetPasswordResourceProvider
