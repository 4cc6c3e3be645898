package gigya

/**
 * Implemented by UpdateProfileDataUseCase. Its callers call no member of it.
 */
interface AccountApi
