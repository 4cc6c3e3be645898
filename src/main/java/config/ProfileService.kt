package config

/**
 * Implemented by UpdateProfileDataUseCase. Its callers call no member of it.
 */
interface ProfileService
