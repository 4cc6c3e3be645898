package layoutredirection

/**
 * Handles a layout's redirection action that follows a device's revocation (implemented by
 * HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl, with the logout use case).
 */
interface HandleLayoutRedirectionActionForRevokeDeviceUseCase
