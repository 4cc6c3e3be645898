/*
 * Exposes the top-level task nodes of a splash tree; deeper nodes are reached through each node's
 * children.
 */
package splash

interface SplashTaskTree {
    val nodes: Set<SplashTaskNode>
}
