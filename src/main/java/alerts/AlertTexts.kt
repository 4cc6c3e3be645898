/*
 * Supplies an alert's title, message and primary, secondary and dismiss button texts.
 */
package alerts

interface AlertTexts {
    fun title(): String
    fun message(): String
    fun primaryActionText(): String
    fun secondaryActionText(): String
    fun dismissText(): String
}
