/*
 * Turns freemium JSON read through a SimpleJsonReader into domain offers or products, delegating
 * lookup and conversion to the two injected use cases.
 */
package fr.m6.m6replay.feature.premium.data.freemium

import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumProductsUseCase
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.GetOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.parser.SimpleJsonReader
import freemium.PackListParser
import freemium.ProductListParser
import javax.inject.Inject

class PremiumContentParserHelper @Inject constructor(
	private val convertFreemiumProductsUseCase: ConvertFreemiumProductsUseCase,
	private val getOffersUseCase: GetOffersUseCase
) {

	/**
	 * Uses each parsed pack's label as an offer code, then blocks the calling thread until
	 * GetOffersUseCase answers; any error becomes an empty list, so a failure looks the same as
	 * having no offers.
	 */
	fun convertFreemiumProducts(reader: SimpleJsonReader): List<Offer> = PackListParser.parsePacks(reader)
			.map { it.label }
			.let { RequestedOffers.WithCodes(it) }
			.let { getOffersUseCase.getOffers(it).onErrorReturnItem(emptyList()).blockingGet() }

	/**
	 * Passes the whole parsed product list to convertFreemiumProductsUseCase and returns its
	 * result as is.
	 */
	fun getOffers(reader: SimpleJsonReader): List<Product> = ProductListParser.parseProducts(reader)
			.let { convertFreemiumProductsUseCase.apply(it) }


}
