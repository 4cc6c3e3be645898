package domain

/**
 * Gives the account's profile; implemented by both GigyaProfileProvider classes. Its callers call no member of it.
 */
interface ProfileProvider
