package usecase

/**
 * Implemented by RequestCompleteAccountTaskAtNextHotStartUseCaseImpl; AccountViewModel invokes it
 * so that the complete-account task runs at the next hot start.
 */
interface RequestCompleteAccountTaskAtNextHotStartUseCase {
    operator fun invoke()
}
