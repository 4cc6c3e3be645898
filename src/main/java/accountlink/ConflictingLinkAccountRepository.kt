package accountlink

/**
 * Links an account that conflicts with an existing one; implemented by GigyaConflictingLinkAccountRepository and taken by LinkAccountFormRepository. Its callers call no member of it.
 */
interface ConflictingLinkAccountRepository
