/*
 * Reads a node's errorBit, so that nodes can be mapped to their error bits.
 */
package splash

object TaskErrorBitFunction : Function1<SplashTaskNode, Int> {
    override fun invoke(node: SplashTaskNode): Int = node.errorBit
}
