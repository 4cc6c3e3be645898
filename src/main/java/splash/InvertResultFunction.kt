/*
 * Maps true to a failed result that blocks children, and false to success.
 */
package splash

object InvertResultFunction : Function1<Boolean, SplashTaskResult> {

    override fun invoke(value: Boolean): SplashTaskResult = SplashTaskResult(
        succeeded = !value,
        canExecuteChildrenTasks = !value
    )
}
