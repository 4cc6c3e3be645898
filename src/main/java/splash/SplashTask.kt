package splash

import a60.t_2

interface SplashTask {
    /**
     * The result says both whether the task succeeded and whether children may run.
     */
    fun execute(): t_2<SplashTaskResult>
}
