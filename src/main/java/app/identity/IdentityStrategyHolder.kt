package app.identity

import app.resources4.BaseApplication
import toothpick.Toothpick

/**
 * Résout l'identité utilisateur à partir de la stratégie fournie par toothpick.
 */
object IdentityStrategyHolder {
    /**
     * Fetched from the application scope on first resolve, then reused for every later call.
     */
    private val strategy: IdentityStrategy by lazy(
        IdentityStrategyFactory
    )

    @JvmStatic
    fun resolve() = strategy.resolve()

    private object IdentityStrategyFactory : Function0<IdentityStrategy> {
        override fun invoke(): IdentityStrategy =
            Toothpick.openScope(BaseApplication.getInstance()).getInstance(IdentityStrategy::class.java)
    }
}
