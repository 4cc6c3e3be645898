/*
 * Fetches the customizer key-value map in two chained steps: it first gets the config version,
 * then calls the customizer endpoint with an authentication tag built from the given type, plus
 * the platform code, the uid, the applaunch name and that version.
 */
package fr.m6.m6replay.component.config.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.component.config.data.api.CustomizerServer
import fr.m6.m6replay.component.config.data.parser.ConfigParser
import fr.m6.m6replay.feature.authentication.AuthenticationTag
import fr.m6.m6replay.feature.authentication.AuthenticationType

import io.reactivex.Single

class GetCustomizerUseCase(
    val server: CustomizerServer,
    val getConfigVersionUseCase: GetConfigVersionUseCase
) :
    UseCase<GetCustomizerUseCase.Params, Single<Map<String, String>>> {

    override fun execute(param: Params): Single<Map<String, String>> =
        getConfigVersionUseCase.execute().flatMap { version ->
            val customizer = server.api.getCustomizer(
                AuthenticationTag(param.authType, ""),
                server.appManager.mPlatform.code,
                param.uid,
                server.applaunchName,
                version
            )
            // A new ConfigParser is made per call, and an error from either step ends the returned
            // Single.
            server.parse(customizer, ConfigParser())
        }

    data class Params(val authType: AuthenticationType, val uid: String)
}
