package emailverification

/**
 * Validates the account's e-mail; implemented by both GigyaEmailValidationRepository classes. Its callers call no member of it.
 */
interface EmailValidationRepository
