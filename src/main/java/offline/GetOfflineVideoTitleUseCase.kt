package offline

/**
 * Implemented by GetOfflineVideoTitleUseCaseImpl. Its callers call no member of it.
 */
interface GetOfflineVideoTitleUseCase
