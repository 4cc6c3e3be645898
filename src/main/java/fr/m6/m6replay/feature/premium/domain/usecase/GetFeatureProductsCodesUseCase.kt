/*
 * Looks up a JSON array in the config under the given key and returns its values as a set of
 * strings, or an empty set when the conversion gives null.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import config.Config
import fr.m6.m6replay.feature.premium.data.parser.toStringSet

class GetFeatureProductsCodesUseCase(
    private val config: Config
) : UseCase<String, Set<String>> {
    override fun execute(param: String): Set<String> = config.getJsonArrayOrNull(param).toStringSet().orEmpty()
}
