/*
 * Selects an icon by name and can run inside a transaction.
 */
package app.database.provider

import com.squareup.sqldelight.Transacter

interface IconSelector : Transacter {
    fun selectIcon(name: String)
}
