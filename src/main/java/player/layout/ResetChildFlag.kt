/*
 * Clears the child's current flag and leaves its previous flag as it is.
 */
package player.layout

object ResetChildFlag : (AccountStateChange) -> Unit {
    override fun invoke(child: AccountStateChange) {
        child.flags().currentFlag = false
    }
}
