/*
 * For a given version, fetches the app-launch key file named by the server's applaunchName through
 * the customizer server's API, then converts the response with a StringMapParser.
 */
package config.fetch

import fr.m6.m6replay.component.config.domain.usecase.GetRemoteAppLaunchUseCase
import app.json.map.StringMapParser

internal class RemoteAppLaunchRequest(private val useCase: GetRemoteAppLaunchUseCase) : (String) -> Any? {
    override fun invoke(version: String) =
        useCase.customizerServer.let { server ->
            with(server) { api.fetchKeyFile(applaunchName, version).convertResponse(StringMapParser()) }
        }
}
