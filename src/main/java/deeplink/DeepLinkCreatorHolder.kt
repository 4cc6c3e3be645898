package deeplink

import fr.m6.m6replay.deeplink.DeepLinkCreator
import toothpick.Scope

/**
 * Gives code that is not injected the app's [DeepLinkCreator]. The application sets [scope] once
 * its modules are installed.
 */
object DeepLinkCreatorHolder {
    @JvmField
    var scope: Scope? = null

    @JvmStatic
    fun get(): DeepLinkCreator =
        checkNotNull(scope) { "The application scope is not set yet" }.getInstance(DeepLinkCreator::class.java)
}
