package result

/**
 * What opening the Play Store gives (StartApplicationPlayStoreActivityUseCase.openPlayStore).
 */
sealed class PlayStoreResult

/** The store activity was started. */
object Success : PlayStoreResult()

/** No activity could open the store; exception says why. */
class Failure(val exception: Throwable) : PlayStoreResult()
