/*
 * Adapts an index-taking click into the account callback, ignoring the index.
 */
package app.premium.legacy

class AccountClickAction(
    private val dependencies: PremiumOffersDependencies,
) : (Int) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int) {
        dependencies.onAccountClick.invoke()
    }
}
