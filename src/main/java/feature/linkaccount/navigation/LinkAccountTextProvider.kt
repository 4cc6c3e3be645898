/*
 * Supplies the link-account screen's title, subtitle, action label and message formatting.
 */
package feature.linkaccount.navigation

interface LinkAccountTextProvider {
    fun getTitle(): String
    fun getSubtitle(): String
    fun formatMessage(input: String): String
    fun getActionText(): String
}
