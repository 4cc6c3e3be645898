package mapper

/**
 * Maps the signed-in account for the login use cases (LoginUseCase, SocialLoginUseCase), which take it and call no member of it.
 */
interface AccountMapper
