package accountlink

/**
 * Links a social account; implemented by GigyaSocialLinkAccountRepository and taken by SocialLinkAccountUseCase. Its callers call no member of it.
 */
interface SocialLinkAccountRepository
