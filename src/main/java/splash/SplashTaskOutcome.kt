package splash

/**
 * What one node of the splash tree gave: its task, the task's result, the node's name and error
 * code, and the number of retries.
 */
data class SplashTaskOutcome(
    val task: SplashTask,
    val result: SplashTaskResult,
    val name: String,
    val code: Int,
    val retryCount: Int
)
