/*
 * Root of a parsed VAST document; the ads reference is fixed but its contents are mutable.
 */
package ads.vast

data class VastDoc(
    var version: String = "",
    val ads: MutableList<Ad> = mutableListOf(),
    var noNamespaceSchemaLocation: String? = null,
    var error: String? = null
)
