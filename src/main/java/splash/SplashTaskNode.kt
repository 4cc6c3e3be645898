/*
 * Places a task in a tree with a name and an error bit. Children are held in a set, so equal child
 * nodes collapse into one.
 */
package splash

data class SplashTaskNode(val task: SplashTask, val name: String, val errorBit: Int, val children: Set<SplashTaskNode>)
