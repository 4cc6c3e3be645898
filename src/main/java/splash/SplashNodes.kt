package splash

/**
 * Builds the splash task tree: each call adds one task node to a holder, with the children that
 * its initializer adds.
 */
object SplashNodes {

    /**
     * Adds to [holder] the node of [taskClass], got from the holder's scope, under [name] and
     * [errorBit]. [initializer] is run on a new holder of the same scope to add the node's
     * children; [IgnoreScopeFunction] adds none.
     */
    @JvmStatic
    fun addTask(
        holder: ScopeHolder,
        taskClass: Class<out SplashTask>,
        name: String,
        errorBit: Int,
        initializer: (ScopeHolder) -> Unit
    ) {
        val task = holder.scope.getInstance(taskClass)
        val childHolder = ScopeHolder(holder.scope)
        initializer(childHolder)
        val children = childHolder.bindings.filterIsInstance<SplashTaskNode>().toCollection(LinkedHashSet())
        holder.bindings.add(SplashTaskNode(task, name, errorBit, children))
    }
}
