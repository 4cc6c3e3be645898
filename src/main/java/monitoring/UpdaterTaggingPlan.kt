package monitoring

/**
 * Tags the stages of the app update check.
 */
interface UpdaterTaggingPlan {
    fun onCheckStarted()

    fun onUpdateThrottled()

    fun onNoUpdateAvailable()

    fun onUpdateAvailable(isOptional: Boolean)

    fun onBlockingUpdate(osVersionCode: Int)
}
