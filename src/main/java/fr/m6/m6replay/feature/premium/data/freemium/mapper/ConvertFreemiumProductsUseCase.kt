package fr.m6.m6replay.feature.premium.data.freemium.mapper

import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import com.obnomex.feature.premium.domain.subscription.model.ProductType
import javax.inject.Inject
import util.function.Transformer
import fr.m6.m6replay.feature.premium.data.freemium.model.Product as SubscriptionProduct

/**
 * Maps products one to one, in order. An empty list gives an empty list.
 */
class ConvertFreemiumProductsUseCase @Inject constructor() :
    Transformer<List<Product>, List<SubscriptionProduct>> {
    /**
     * code, title and description are carried over as they are.
     */
    override fun convert(list: List<Product>) = list.map {
        SubscriptionProduct(
            code = it.code,
            label = it.title,
            description = it.description,
            // Empty product type
            type = ProductType("", "")
        )
    }
}
