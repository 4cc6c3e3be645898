package callback

import result.PlayStoreResult

/**
 * Told the result of StartApplicationPlayStoreActivityUseCase.openPlayStore.
 */
typealias Callback = (PlayStoreResult) -> Unit
