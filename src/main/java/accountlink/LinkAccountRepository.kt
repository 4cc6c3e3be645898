package accountlink

/**
 * Links a site account; implemented by GigyaLinkAccountRepository and taken by SiteLinkAccountUseCase. Its callers call no member of it.
 */
interface LinkAccountRepository
