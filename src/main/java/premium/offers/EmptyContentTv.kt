/*
 * Holds the TV empty-content texts and a logo service code that may be null.
 */
package premium.offers

data class EmptyContentTv(val title: String,
                          val subtitle: String,
                          val description: String,
                          val actionText: String,
                          val logoServiceCode: String?)
