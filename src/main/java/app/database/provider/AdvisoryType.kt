/*
 * Advisory kinds, each paired with the string value that stands for it.
 */
package app.database.provider

enum class AdvisoryType(val value: String) {
    ContentRatingAdvisory("contentRatingAdvisory")
}
