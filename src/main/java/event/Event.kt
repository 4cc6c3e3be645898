package event

/**
 * A value posted through a LiveData that is to be acted on once: a screen recreated later
 * observes the same value again, but finds it handled.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled: Boolean = false
        private set

    /**
     * Returns the content and marks it handled, or null when it was handled before.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    /** The same as [getContentIfNotHandled], for callers that read it as a property. */
    @get:JvmName("contentIfNotHandled")
    val contentIfNotHandled: T?
        get() = getContentIfNotHandled()
}
