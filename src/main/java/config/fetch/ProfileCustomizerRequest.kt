/*
 * Fetches the profile customizer for a given version, using the profile id with a "profileid-"
 * prefix as the key; for example, id "p1" becomes "profileid-p1".
 */
package config.fetch

import fr.m6.m6replay.component.config.domain.usecase.GetProfileCustomizerUseCase

internal class ProfileCustomizerRequest(
    private val useCase: GetProfileCustomizerUseCase,
    private val profileId: String
) : (String) -> Any? {
    override fun invoke(version: String) =
        useCase.server.fetchCustomizer("profileid-$profileId", version)
}
