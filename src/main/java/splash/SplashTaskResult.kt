/*
 * Outcome of one task: whether it succeeded, whether its children may run, and an optional payload
 * that defaults to null.
 */
package splash

data class SplashTaskResult(
    val succeeded: Boolean,
    val canExecuteChildrenTasks: Boolean,
    val payload: SplashPayload? = null
)
