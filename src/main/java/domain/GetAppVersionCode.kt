package domain

/**
 * Implemented by DefaultGetAppVersionCodeUseCase.
 */
interface GetAppVersionCode {
    /** The installed app's version code, or null when the package can't be read. */
    fun getAppVersionCode(): Long?
}
