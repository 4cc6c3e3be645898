package domain

/**
 * Implemented by DefaultGetAppVersionCodeUseCase. Its callers call no member of it.
 */
interface GetAppVersionCode
