package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import config.Config
import fr.m6.m6replay.feature.premium.data.parser.toStringSet
import util.function.Transformer
import javax.inject.Inject

/**
 * Transforms a String into a set of product codes, backed by Config.
 */
class GetFeatureProductsCodesUseCase @Inject constructor(
		private val config: Config,
	) : Transformer<String, Set<String>?> {
	override fun apply(input: String): Set<String>? = config.getJsonArrayOrNull(input).toStringSet()
	}
