package app.intent

/**
 * Holds the push state (enabled flag, last token) and the listener it is handed to. The state is
 * kept even while no listener is attached, so a listener set later can be brought up to date.
 */
class NewIntentDispatcher {
    @JvmField
    var listener: NewIntentListener? = null

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var pushToken: String? = null

    object Holder {
        @JvmField
        val INSTANCE = NewIntentDispatcher()
    }
}
