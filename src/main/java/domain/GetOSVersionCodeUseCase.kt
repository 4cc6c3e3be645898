package domain

/**
 * Implemented by DefaultGetOSVersionCodeUseCase.
 */
interface GetOSVersionCodeUseCase {
    operator fun invoke(): Int
}
