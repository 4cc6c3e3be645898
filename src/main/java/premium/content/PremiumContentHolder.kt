/*
 * Gives process-wide access to one PremiumContentParserHelper, taken from the Toothpick scope
 * opened on the application instance. The scope is opened on first access, and every later read
 * returns the same helper.
 */
package premium.content

import fr.m6.m6replay.feature.premium.data.freemium.PremiumContentParserHelper
import app.resources4.BaseApplication
import toothpick.Toothpick

object PremiumContentHolder {
    val premiumContentParserHelperLazy = lazy {
        val closeableInjectorAndroid = Toothpick.openScope(BaseApplication.getInstance())
        val premiumContentParserHelper = closeableInjectorAndroid.getInstance(PremiumContentParserHelper::class.java)
        premiumContentParserHelper
    }

    val premiumContentParserHelper: PremiumContentParserHelper get() = premiumContentParserHelperLazy.value
}
