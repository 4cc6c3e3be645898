/*
 * Holds a logo path, a title and an image key, and any of them may be null.
 */
package app.premium.confirmation2

data class HeaderInfo(val logoPath: String?, val title: String?, val imageKey: String?)
