/*
 * Copies each product into a new Product, keeping the list's order and size. The input objects are
 * never changed, and any other Product fields keep whatever values Product() gives them.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import javax.inject.Inject
import util.function.Transformer

class ConvertFreemiumProductsUseCase @Inject constructor() :
    Transformer<List<Product>, List<Product>> {
    /**
     * code, label, description and type are carried over as they are.
     */
    override fun apply(input: List<Product>) = input.map { product ->
        Product().also {
            it.code = product.code
            it.label = product.label
            it.description = product.description
            it.type = product.type
        }
    }
}
