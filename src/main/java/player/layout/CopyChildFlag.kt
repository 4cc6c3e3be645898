/*
 * Copies the child's current flag into its previous flag when invoked.
 */
package player.layout

object CopyChildFlag : (AccountStateChange) -> Unit {
    override fun invoke(child: AccountStateChange) {
        child.flags().previousFlag = child.flags().currentFlag
    }
}
