/*
 * Holds the message and action text for mobile empty content.
 */
package premium.offers

data class EmptyContentMobile(val message: String,
                              val actionText: String)
