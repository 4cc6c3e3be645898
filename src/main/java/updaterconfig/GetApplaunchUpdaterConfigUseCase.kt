package updaterconfig

/**
 * The update versions that the app-launch config names.
 */
interface GetApplaunchUpdaterConfigUseCase {
    operator fun invoke(): ApplaunchUpdaterConfig
}

/**
 * Version codes below [minimumVersion] must update, below [latestVersion] may; a device whose OS
 * is below [minimumOsVersionToUpdate] can't install the update. 0 means the config names none.
 */
data class ApplaunchUpdaterConfig(
    val minimumVersion: Long,
    val latestVersion: Long,
    val minimumOsVersionToUpdate: Long
)
