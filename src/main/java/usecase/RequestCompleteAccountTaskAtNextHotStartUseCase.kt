package usecase

/**
 * Implemented by RequestCompleteAccountTaskAtNextHotStartUseCaseImpl. Its callers call no member of it.
 */
interface RequestCompleteAccountTaskAtNextHotStartUseCase
