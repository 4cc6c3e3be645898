/*
 * Maps each product to a new Product from its mCode, mTitle and mDescription, keeping list order
 * and size.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import com.obnomex.feature.premium.domain.subscription.model.ProductType
import com.obnomex.feature.premium.domain.subscription.model.Product

class ConvertFreemiumProductsUseCase internal constructor() :
    UseCase<List<Product>, List<com.obnomex.feature.premium.domain.subscription.model.Product>> {
    override fun execute(param: List<Product>): List<com.obnomex.feature.premium.domain.subscription.model.Product> =
        param.map { entry ->
            com.obnomex.feature.premium.domain.subscription.model.Product(
                entry.mCode,
                entry.mTitle,
                entry.mDescription,
                ProductType("", "")
            )
        }
}
