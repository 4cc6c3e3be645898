/*
 * Fetches the user customizer for a given version, passing the user id unchanged as the key,
 * without the prefixes the device and profile requests add.
 */
package config.fetch

import fr.m6.m6replay.component.config.domain.usecase.GetUserCustomizerUseCase

internal class UserCustomizerRequest(
    private val useCase: GetUserCustomizerUseCase,
    private val userId: String
) : (String) -> Any? {
    override fun invoke(version: String) = useCase.server.fetchCustomizer(userId, version)
}
