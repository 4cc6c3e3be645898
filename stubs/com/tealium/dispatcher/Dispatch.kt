// Stand-in for Tealium's dispatches (com.tealium:kotlin-core, com.tealium.dispatcher), which no
// registry here serves: an event or a view with its data; the payload names it as Tealium does.
package com.tealium.dispatcher

interface Dispatch {
    fun payload(): Map<String, Any?>
}

class TealiumEvent(val eventName: String, data: Map<String, Any?>? = null) : Dispatch {
    private val data: Map<String, Any?> = data.orEmpty()

    override fun payload(): Map<String, Any?> = data + mapOf("tealium_event_type" to "event", "tealium_event" to eventName)
}

class TealiumView(val viewName: String, data: Map<String, Any?>? = null) : Dispatch {
    private val data: Map<String, Any?> = data.orEmpty()

    override fun payload(): Map<String, Any?> =
        data + mapOf("tealium_event_type" to "view", "tealium_event" to viewName, "screen_title" to viewName)
}
