package emailforms

/**
 * Implemented by DefaultChangeEmailVerificationFormFactory. Its callers call no member of it.
 */
interface ChangeEmailVerificationFormFactory
