/*
 * Gives access to the catalog and icon services and can itself run transactions.
 */
package app.database.provider

import com.squareup.sqldelight.Transacter

interface CatalogDataSource : Transacter {
    fun getCatalogService(): CatalogService
    fun getIconService(): IconSelector
}
