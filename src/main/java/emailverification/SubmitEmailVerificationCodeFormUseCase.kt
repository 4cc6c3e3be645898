package emailverification

/**
 * Implemented by DefaultSubmitEmailVerificationCodeFormUseCase. Its callers call no member of it.
 */
interface SubmitEmailVerificationCodeFormUseCase
