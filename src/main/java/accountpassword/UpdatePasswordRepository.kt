package accountpassword

/**
 * Implemented by GigyaUpdatePasswordRepository; taken by UpdatePasswordUseCase. Its callers call no member of it.
 */
interface UpdatePasswordRepository
