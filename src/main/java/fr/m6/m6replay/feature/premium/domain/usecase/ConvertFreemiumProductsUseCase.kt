package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.premium.data.model.ProductType
import fr.m6.m6replay.model.premium.Product

class ConvertFreemiumProductsUseCase internal constructor() :
    UseCase<List<Product>, List<fr.m6.m6replay.feature.premium.data.model.Product>> {
    /**
     * Maps each product one to one, keeping code, title and description; every result gets the
     * same blank ProductType.
     */
    override fun execute(param: List<Product>): List<fr.m6.m6replay.feature.premium.data.model.Product> =
        param.map { entry ->
            fr.m6.m6replay.feature.premium.data.model.Product(
                entry.mCode,
                entry.mTitle,
                entry.mDescription,
                ProductType("", "")
            )
        }
}
