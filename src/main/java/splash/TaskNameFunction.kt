/*
 * Reads a node's name, so that a tree's nodes can be mapped to their names.
 */
package splash

object TaskNameFunction : Function1<SplashTaskNode, String> {
    override fun invoke(node: SplashTaskNode): String = node.name
}
