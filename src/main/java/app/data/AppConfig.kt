package app.data

import config.Config
import toothpick.Scope

/**
 * Static access to the app's [Config] for code that is not injected. The application sets
 * [scope] once its modules are installed.
 */
object AppConfig {
    @JvmField
    var scope: Scope? = null

    @JvmStatic
    val instance: Config
        get() = checkNotNull(scope) { "AppConfig.scope is not set" }.getInstance(Config::class.java)

    @JvmStatic
    fun get(): Config = instance

    @JvmStatic
    fun getConfig(): Config = instance
}
