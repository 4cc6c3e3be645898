@file:JvmName("FreemiumFilter")

package attribution.util

import config.Config
import fr.m6.m6replay.model.PremiumContent

// Moved out of ThemeUtils, whose other members the parsers don't need. The media and TV program
// parsers drop the content when this is true.
fun isFreemiumEnabled(content: PremiumContent, config: Config): Boolean {
    // The result is true only when freemiumOn reads 0 and the content has at least one
    // offer or product.
    return config.getInt("freemiumOn") == 0 && (content.offers.isNotEmpty() || content.products.isNotEmpty())
}
