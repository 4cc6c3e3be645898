package emailforms

/**
 * Implemented by DefaultChangeEmailFormFactory. Its callers call no member of it.
 */
interface ChangeEmailFormFactory
