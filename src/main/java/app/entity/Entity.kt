/*
 * Plain data holder pairing a required id with three optional descriptive strings.
 */
package app.entity

data class Entity(
    val id: String,
    val type: String?,
    val section: String?,
    val title: String?
)
