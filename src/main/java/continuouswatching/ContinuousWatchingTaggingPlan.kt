package continuouswatching

/**
 * The tagging plan of the continuous-watching list: a content opened from it, or shared.
 */
interface ContinuousWatchingTaggingPlan {
    fun notifyContentOpened(contentId: String)

    fun notifyContentShared(miroTraCode: String?)
}
